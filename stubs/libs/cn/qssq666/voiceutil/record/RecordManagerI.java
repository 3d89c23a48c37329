// Stand-in for RecordManagerI of cn.qssq666.voiceutil (not served here): a voice recorder with a
// time limit that reports the elapsed time, the sound level and its end.
package cn.qssq666.voiceutil.record;

import java.io.File;
import java.io.IOException;

public interface RecordManagerI {

    /**
     * Starts recording into a new file; the recording stops by itself after maxSeconds.
     */
    void startRecordCreateFile(int maxSeconds) throws IOException;

    /**
     * Stops recording; the end is reported through OnTimeOutStopListener as at the time limit.
     */
    void stopRecord();

    File getFile();

    /**
     * Whole seconds recorded so far (or in all, once stopped).
     */
    int getCurrenttime();

    void setOnTimeSecondChanage(OnTimeSecondChanage onTimeSecondChanage);

    void setSoundAmplitudeListenr(SoundAmplitudeListenr soundAmplitudeListenr);

    void setOnTimeOutStopListener(OnTimeOutStopListener onTimeOutStopListener);

    interface OnTimeSecondChanage {
        /**
         * The elapsed time in milliseconds, on the main thread.
         */
        void onSecondChnage(int ms);
    }

    interface SoundAmplitudeListenr {
        /**
         * The highest amplitude since the last call (0..32767), on the main thread.
         */
        void amplitude(int amplitude);
    }

    interface OnTimeOutStopListener {
        /**
         * The recording ended (time limit or stopRecord()) and getFile() is complete.
         */
        void onStop();
    }
}
