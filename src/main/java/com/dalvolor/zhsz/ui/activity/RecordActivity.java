/*
 * Sits between the media grid and the recorder: onCreate launches RecordAudioDialogActivity for a
 * result, and onActivityResult turns the returned AudioBean into a LocalMedia result and closes
 * itself.
 */
package com.dalvolor.zhsz.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalvolor.zhsz.bean.AudioBean;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * 录音 for the media grid. It has no view of its own: RecordAudioDialogActivity records, and the
 * clip comes back as a LocalMedia under "data". Quitting or a too-short hold brings nothing back.
 */
public class RecordActivity extends Activity {

    private static final int RECORD = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A screen recreated after a configuration change keeps waiting for the running recorder
        // instead of starting a second one.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(this, RecordAudioDialogActivity.class), RECORD);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AudioBean audio = data == null ? null : (AudioBean) data.getSerializableExtra("data");
        if (resultCode == RESULT_OK && audio != null) {
            Bundle bundle = new Bundle();
            // The clip is labelled audio/mp4, whatever file the url points at.
            bundle.putSerializable("data", new LocalMedia(audio.getUrl(), "audio/mp4"));
            setResult(RESULT_OK, new Intent().putExtras(bundle));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
