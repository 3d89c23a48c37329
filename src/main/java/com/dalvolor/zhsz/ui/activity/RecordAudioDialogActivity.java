/*
 * Runs a press-and-hold voice recorder inside a dialog-styled activity and hands the finished clip
 * back to the caller as an activity result. Touches on the state label drive it: pressing starts
 * an MP3 recording, and dragging off the label marks it cancelled. Releasing either finishes the
 * screen, rejects a recording whose current time is under 2, or stops the recorder. The recorder
 * is built lazily in getRecordManager, which also wires its timer, amplitude and timeout
 * callbacks, and amplitude readings pass through mHandler to pick a volume icon. isCancel,
 * mDuration and mAudioFile are shared between the touch listener and those callbacks.
 */
package com.dalvolor.zhsz.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.qssq666.voiceutil.record.RecordFactory;
import cn.qssq666.voiceutil.record.RecordManagerI;
import cn.qssq666.voiceutil.utils.MediaDirectoryUtils;

import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.bean.AudioBean;
import com.dalvolor.zhsz.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

public class RecordAudioDialogActivity extends Activity {

    @Bind(R.id.lyt_main)
    FrameLayout mRoot;
    @Bind(R.id.tv_quit)
    ImageView mTvQuit;
    @Bind(R.id.rc_audio_state_image)
    ImageView mStateIV;
    @Bind(R.id.rc_audio_state_text)
    TextView mStateTV;
    @Bind(R.id.rc_audio_timer)
    TextView mTimerTV;

    /**
     * Created on first use by getRecordManager, so other code reads it through that method;
     * onDestroy reads the field directly.
     */
    private RecordManagerI recordManager;

    private boolean recordState;

    private File mAudioDir;

    private File mAudioFile;

    /**
     * Last value passed to the timer callback; it is divided by 1000 when stored as the clip's
     * duration.
     */
    private int mDuration;
    /**
     * Set once the finger leaves the cancel zone; nothing in this class sets it back to false, so
     * a later release finishes with no clip.
     */
    private boolean isCancel = false;

    /**
     * Only its size is read, to refuse a new recording once it holds three or more entries.
     */
    private ArrayList<AudioBean> audioList = new ArrayList<>();


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_record_dialog);
        // Binding must come before initListener and the quit click handler, because both
        // dereference the bound views.
        ButterKnife.bind(this);
        initAudio();
        initListener();
        mTvQuit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quitting reports RESULT_OK without an Intent, so the caller receives no clip
                // data.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    private void initAudio() {
        // Makes sure the library's cache directory exists before the provider below is registered.
        MediaDirectoryUtils.getCachePath().mkdirs();

        MediaDirectoryUtils.setMediaManagerProvider(new MediaDirectoryUtils.MediaManagerProvider() {


            @Override
            public File getTempCacheWavFileName() {
                return null;
            }

            @Override
            public File getTempAmrFileName() {
                return null;
            }

            @Override
            public File getTempMp3FileName() {
                return null;
            }

            @Override
            public File getTempAACFileName() {
                return null;
            }

            @Override
            public File getTempCachePcmFileName() {
                return null;
            }

            @Override
            public File getCachePath() {
                return null;
            }

            @Override
            public String productFileName(String postfix) {
                return null;
            }
        });
    }

    public void initListener() {
        mStateTV.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Hides the quit button while a finger is down; ACTION_UP shows it again.
                        mTvQuit.setVisibility(View.GONE);
                        int count = audioList.size();
                        //最多只能添加三个音频文件
                        if (count < 3) {
                            try {
                                // The timer starts at the same 30 that is passed to the recorder.
                                mTimerTV.setText(30 + "");
                                getRecordManager().startRecordCreateFile(30);
                                setRecordState(true);
                            } catch (IOException e) {
                                // If starting fails, the state is not switched to recording and
                                // the label text stays as it was; a toast tells the user.
                                e.printStackTrace();
                                ToastUtil.show(RecordAudioDialogActivity.this, "录音失败");
                            }
                        } else {
                            ToastUtil.show(RecordAudioDialogActivity.this, "最多只能添加三个音频文件！");
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        mTvQuit.setVisibility(View.VISIBLE);
                        if (isCancel) {
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else {
                            // This branch ends the activity without calling stopRecord here;
                            // onDestroy then releases the recorder.
                            if (getRecordManager().getCurrenttime() < 2) {
                                mStateIV.setImageResource(R.mipmap.ic_volume_wraning);
                                mStateTV.setText(R.string.voice_short);
                                ToastUtil.show(RecordAudioDialogActivity.this, "录音时间太短");
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                // Only the timeout-stop callback in getRecordManager sends a clip
                                // back as the result.
                                getRecordManager().stopRecord();
                                setRecordState(false);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // This only ever switches into the cancel state; moving back onto the
                        // label does not undo it.
                        if (isCancelled(v, event)) {
                            isCancel = true;
                            mTimerTV.setVisibility(View.GONE);
                            mStateIV.setVisibility(View.VISIBLE);
                            mStateIV.setImageResource(R.mipmap.ic_volume_cancel);
                            mStateTV.setVisibility(View.VISIBLE);
                            mStateTV.setText(R.string.voice_cancel);
                            mStateTV.setBackgroundResource(R.drawable.corner_voice_style);
                        }
                        break;
                }
                // Returning false lets the view's own touch handling run as well.
                return false;
            }
        });
    }

    /**
     * Treats the touch as a cancel when its raw screen x lies left or right of the view, or its
     * raw y is more than 40 pixels above the view's top, so dragging below the view never cancels.
     * Example: a view at x=100 with width 200 cancels at raw x 99 or 301; with its top at y=500 it
     * cancels at raw y 459 but not at 460.
     */
    private boolean isCancelled(View view, MotionEvent event) {

        int[] location = new int[2];
        view.getLocationOnScreen(location);

        if (event.getRawX() < location[0] || event.getRawX() > location[0] + view.getWidth()
                || event.getRawY() < location[1] - 40) {
            return true;
        }

        return false;
    }

    /**
     * Opens the dialog for a result, so the caller gets requestCode back with RESULT_OK and either
     * no data or a "data" extra holding an AudioBean.
     */
    public static void startActivity(Activity fromActivity, int requestCode) {
        Intent intent = new Intent(fromActivity, RecordAudioDialogActivity.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        fromActivity.startActivityForResult(intent, requestCode);
    }


    /**
     * Builds the MP3 recorder and registers its three callbacks only on the first call; later
     * calls return the same instance, so the callbacks are never registered twice.
     */
    public RecordManagerI getRecordManager() {
        if (recordManager == null) {
            recordManager = RecordFactory.getMp3RecordInstance();
            recordManager.setOnTimeSecondChanage(new RecordManagerI.OnTimeSecondChanage() {
                @Override
                public void onSecondChnage(int second) {
                    // generateTime treats this value as milliseconds and shows the seconds left of
                    // 30.
                    mTimerTV.setText(generateTime(second));
                    mDuration = second;
                }
            });


            recordManager.setSoundAmplitudeListenr(new RecordManagerI.SoundAmplitudeListenr() {
                @Override
                public void amplitude(int size) {
                    // Once cancelled, amplitude updates stop, so the cancel icon set during the
                    // move is not overwritten.
                    if (!isCancel) {
                        Message msg = new Message();
                        // Buckets the amplitude in steps of 2000: 9000 gives 4, shown as
                        // ic_volume_5, and 14000 or more falls to the default case. Sending it
                        // through mHandler makes the icon change run on the handler's thread.
                        msg.what = size / 2000;
                        mHandler.sendMessage(msg);
                    }
                }
            });

            recordManager.setOnTimeOutStopListener(new RecordManagerI.OnTimeOutStopListener() {
                @Override
                public void onStop() {
                    // Runs when the recorder stops by itself; the recorded file is taken before
                    // the label is reset.
                    mAudioFile = recordManager.getFile();
                    File file = MediaDirectoryUtils.getTempMp3FileName();
                    try {
                        file.createNewFile();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    setRecordState(false);
                    File clipFile = new File(mAudioFile.getPath());
                    // If the file does not exist, no result is set and the activity stays open.
                    if (clipFile.exists()) {
                        AudioBean audio = new AudioBean();
                        audio.setUrl(mAudioFile.getPath());
                        // Example: an mDuration of 15000 is stored as a duration of 15.
                        audio.setDuration(mDuration / 1000);
                        audio.setFile(clipFile);

                        Intent data = new Intent();
                        Bundle bundle = new Bundle();
                        // The caller reads the clip back from the "data" extra as a Serializable
                        // AudioBean.
                        bundle.putSerializable("data", audio);
                        data.putExtras(bundle);
                        setResult(Activity.RESULT_OK, data);
                        finish();
                    }
                }
            });

        }
        return recordManager;
    }

    /**
     * Created with the no-argument constructor while the activity is being constructed, so it
     * handles messages on the main thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what values 0 to 6 select ic_volume_1 to ic_volume_7; any other value, including 7
            // and above or a negative one, shows ic_volume_8.
            switch (msg.what) {
                case 0:
                    mStateIV.setImageResource(R.mipmap.ic_volume_1);
                    break;
                case 1:
                    mStateIV.setImageResource(R.mipmap.ic_volume_2);
                    break;
                case 2:
                    mStateIV.setImageResource(R.mipmap.ic_volume_3);
                    break;
                case 3:
                    mStateIV.setImageResource(R.mipmap.ic_volume_4);
                    break;
                case 4:
                    mStateIV.setImageResource(R.mipmap.ic_volume_5);
                    break;
                case 5:
                    mStateIV.setImageResource(R.mipmap.ic_volume_6);
                    break;
                case 6:
                    mStateIV.setImageResource(R.mipmap.ic_volume_7);
                    break;
                default:
                    mStateIV.setImageResource(R.mipmap.ic_volume_8);
                    break;
            }
        }
    };

    /**
     * Overwrites whatever label the cancel or too-short paths set.
     */
    public void setRecordState(boolean state) {
        recordState = state;
        mStateTV.setText(recordState ? "松开结束录音" : "按下录音");
    }

    // Returns the remaining seconds of the 30-second recording limit
    public static String generateTime(long time) {

        String timeStr = "00:00";

        if (time <= 0) {
            return timeStr;
        }

        // time is in milliseconds. For example, 12,500 gives 12 seconds, formatted as "18".
        int totalSeconds = (int) (time / 1000L);

        int second = totalSeconds % 60;

        timeStr = String.format(Locale.US, "%02d", 30 - second);

        return timeStr;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the recorder built by getRecordManager; if no recording was ever started, the
        // field is still null here.
        RecordFactory.release(recordManager);
    }

}
