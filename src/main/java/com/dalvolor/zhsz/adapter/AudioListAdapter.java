/*
 * Binds recorded audio clips into rows that show a zero-padded duration, a delete button and a
 * touchable play area. Deleting removes the clip from the list and animates the row out. Touching
 * a row first stops whatever the shared AudioPlayManager singleton is playing, then plays this
 * row's file. The player's start, stop and complete callbacks drive the row's frame animation.
 */
package com.dalvolor.zhsz.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.bean.AudioBean;
import com.lqr.audio.AudioPlayManager;
import com.lqr.audio.IAudioPlayListener;

import java.io.File;
import java.util.ArrayList;

/**
 * 录音列表适配器
 */
public class AudioListAdapter extends BaseQuickAdapter<AudioBean, BaseViewHolder> {


    /**
     * This is the same list object given to the constructor, so removals here change what the
     * adapter displays.
     */
    ArrayList<AudioBean> mData = new ArrayList<>();
    private Context mContext;

    public AudioListAdapter(Context mContext, ArrayList<AudioBean> data) {
        super(R.layout.adapter_audio_item, data);
        this.mData = data;
        this.mContext = mContext;

    }


    @Override
    protected void convert(final BaseViewHolder helper, final AudioBean item) {

        // Pads one-digit durations: 7 becomes "00:07", while 42 stays "00:42".
        if (item.getDuration() < 10) {
            helper.setText(R.id.tv_time, "00:0" + item.getDuration());
        } else {
            helper.setText(R.id.tv_time, "00:" + item.getDuration());
        }

        helper.setOnClickListener(R.id.del, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than captured at bind, so it stays
                // right after earlier rows are deleted. A value of -1 means the row has no current
                // position, and nothing is removed.
                int index = helper.getAdapterPosition();
                if (index != -1) {
                    mData.remove(index);
                    notifyItemRemoved(index);
                    // Rebinds the rows from the deleted index onward.
                    notifyItemRangeChanged(index, mData.size());
                }

            }
        });

        helper.setOnTouchListener(R.id.content, new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Stops the current clip first so only one recording plays at a time.
                AudioPlayManager.getInstance().stopPlay();
                File file = item.getFile();

                // Captured for this row, so the callbacks animate the icon of the row that was
                // touched.
                final ImageView ivAudio = helper.getView(R.id.ivAudio);
                Uri audioUri = Uri.fromFile(file);
                AudioPlayManager.getInstance().startPlay(mContext, audioUri, new IAudioPlayListener() {
                    @Override
                    public void onStart(Uri uri) {
                        if (ivAudio != null && ivAudio.getBackground() instanceof AnimationDrawable) {
                            AnimationDrawable animation = (AnimationDrawable) ivAudio.getBackground();
                            animation.start();
                        }
                    }

                    @Override
                    public void onStop(Uri uri) {
                        // Stop and complete both halt the animation and reset the icon, so the row
                        // looks idle again however playback ends.
                        if (ivAudio != null && ivAudio.getBackground() instanceof AnimationDrawable) {
                            AnimationDrawable animation = (AnimationDrawable) ivAudio.getBackground();
                            animation.stop();
                            animation.selectDrawable(0);     //停在第一帧
                        }
                    }

                    @Override
                    public void onComplete(Uri uri) {
                        if (ivAudio != null && ivAudio.getBackground() instanceof AnimationDrawable) {
                            AnimationDrawable animation = (AnimationDrawable) ivAudio.getBackground();
                            animation.stop();
                            animation.selectDrawable(0);     //停在第一帧
                        }
                    }
                });
                // Returning false leaves the touch unconsumed, so the view's other handlers still
                // receive it.
                return false;
            }
        });
    }

}
