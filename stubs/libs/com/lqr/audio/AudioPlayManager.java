// Stand-in for AudioPlayManager of com.lqr.audio (not served here): plays one audio clip at a time
// with a MediaPlayer and reports start, stop and completion to a listener.
package com.lqr.audio;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;

public class AudioPlayManager {

    private static AudioPlayManager sInstance;

    private MediaPlayer mMediaPlayer;
    private IAudioPlayListener mListener;
    private Uri mUri;

    public static synchronized AudioPlayManager getInstance() {
        if (sInstance == null) {
            sInstance = new AudioPlayManager();
        }
        return sInstance;
    }

    /**
     * Stops any clip playing, then plays uri. A clip that can't be played reports onStop.
     */
    public void startPlay(Context context, final Uri uri, final IAudioPlayListener listener) {
        stopPlay();
        final MediaPlayer player = new MediaPlayer();
        mMediaPlayer = player;
        mListener = listener;
        mUri = uri;
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mMediaPlayer == player) {
                    release();
                    if (listener != null) {
                        listener.onComplete(uri);
                    }
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                if (mMediaPlayer == player) {
                    stopPlay();
                }
                return true;
            }
        });
        try {
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            player.setDataSource(context, uri);
            player.prepare();
            player.start();
        } catch (Exception e) {
            stopPlay();
            return;
        }
        if (listener != null) {
            listener.onStart(uri);
        }
    }

    /**
     * Stops the clip playing, if any, and tells its listener onStop.
     */
    public void stopPlay() {
        if (mMediaPlayer == null) {
            return;
        }
        IAudioPlayListener listener = mListener;
        Uri uri = mUri;
        try {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.stop();
            }
        } catch (IllegalStateException e) {
            // not started: nothing to stop
        }
        release();
        if (listener != null) {
            listener.onStop(uri);
        }
    }

    private void release() {
        mMediaPlayer.release();
        mMediaPlayer = null;
        mListener = null;
        mUri = null;
    }
}
