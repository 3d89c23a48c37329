// Stand-in for the MP3 recorder of cn.qssq666.voiceutil (not served here): records the
// microphone with MediaRecorder. The sound is AAC in an MPEG-4 container, written to the ".mp3"
// file MediaDirectoryUtils names. Every 150 ms it reports the elapsed milliseconds and the
// amplitude on the main thread, and it stops at the time limit.
package cn.qssq666.voiceutil.record;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import cn.qssq666.voiceutil.utils.MediaDirectoryUtils;

import java.io.File;
import java.io.IOException;

class MediaRecordManager implements RecordManagerI {

    private static final int TICK_MS = 150;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MediaRecorder mRecorder;
    private File mFile;
    private long mStartTime;
    private int mElapsedMs;
    private OnTimeSecondChanage mOnTimeSecondChanage;
    private SoundAmplitudeListenr mSoundAmplitudeListenr;
    private OnTimeOutStopListener mOnTimeOutStopListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mRecorder == null) {
                return;
            }
            mElapsedMs = (int) (SystemClock.elapsedRealtime() - mStartTime);
            if (mOnTimeSecondChanage != null) {
                mOnTimeSecondChanage.onSecondChnage(mElapsedMs);
            }
            if (mSoundAmplitudeListenr != null && mRecorder != null) {
                int amplitude = 0;
                try {
                    amplitude = mRecorder.getMaxAmplitude();
                } catch (RuntimeException e) {
                    // recorder not ready: reported as silence
                }
                mSoundAmplitudeListenr.amplitude(amplitude);
            }
            if (mRecorder != null) {
                mHandler.postDelayed(this, TICK_MS);
            }
        }
    };

    private final Runnable mTimeOut = new Runnable() {
        @Override
        public void run() {
            stopRecord();
        }
    };

    @Override
    public void startRecordCreateFile(int maxSeconds) throws IOException {
        discard();
        File file = MediaDirectoryUtils.getTempMp3FileName();
        // Made before prepare(), so the file is there even where nothing writes it.
        file.createNewFile();
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setAudioSamplingRate(44100);
            recorder.setAudioEncodingBitRate(64000);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            recorder.release();
            file.delete();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        }
        mRecorder = recorder;
        mFile = file;
        mElapsedMs = 0;
        mStartTime = SystemClock.elapsedRealtime();
        mHandler.postDelayed(mTick, TICK_MS);
        if (maxSeconds > 0) {
            mHandler.postDelayed(mTimeOut, maxSeconds * 1000L);
        }
    }

    /**
     * Ends the recording, sends the final elapsed time, then tells the stop listener.
     */
    @Override
    public void stopRecord() {
        if (mRecorder == null) {
            return;
        }
        mElapsedMs = (int) (SystemClock.elapsedRealtime() - mStartTime);
        boolean ok = finish();
        if (!ok) {
            // stop() failed (e.g. nothing was recorded yet): the file is unusable.
            mFile.delete();
        }
        if (mOnTimeSecondChanage != null) {
            mOnTimeSecondChanage.onSecondChnage(mElapsedMs);
        }
        if (mOnTimeOutStopListener != null) {
            mOnTimeOutStopListener.onStop();
        }
    }

    /**
     * Stops a recording still running without telling anyone, and deletes its file.
     */
    void discard() {
        if (mRecorder != null) {
            finish();
            mFile.delete();
        }
    }

    private boolean finish() {
        mHandler.removeCallbacks(mTick);
        mHandler.removeCallbacks(mTimeOut);
        boolean ok = true;
        try {
            mRecorder.stop();
        } catch (RuntimeException e) {
            ok = false;
        }
        mRecorder.release();
        mRecorder = null;
        return ok;
    }

    @Override
    public File getFile() {
        return mFile;
    }

    @Override
    public int getCurrenttime() {
        if (mRecorder != null) {
            return (int) ((SystemClock.elapsedRealtime() - mStartTime) / 1000);
        }
        return mElapsedMs / 1000;
    }

    @Override
    public void setOnTimeSecondChanage(OnTimeSecondChanage onTimeSecondChanage) {
        mOnTimeSecondChanage = onTimeSecondChanage;
    }

    @Override
    public void setSoundAmplitudeListenr(SoundAmplitudeListenr soundAmplitudeListenr) {
        mSoundAmplitudeListenr = soundAmplitudeListenr;
    }

    @Override
    public void setOnTimeOutStopListener(OnTimeOutStopListener onTimeOutStopListener) {
        mOnTimeOutStopListener = onTimeOutStopListener;
    }
}
