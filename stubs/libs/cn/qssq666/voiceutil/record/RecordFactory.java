// Stand-in for RecordFactory of cn.qssq666.voiceutil (not served here): makes and releases the
// recorder.
package cn.qssq666.voiceutil.record;

public final class RecordFactory {

    private RecordFactory() {
    }

    /**
     * A MediaRecorder-based recorder writing AAC into a ".mp3"-named file.
     */
    public static RecordManagerI getMp3RecordInstance() {
        return new MediaRecordManager();
    }

    /**
     * Frees the recorder: a recording still running is dropped (its file deleted) without calling
     * the stop listener. Null is allowed.
     */
    public static void release(RecordManagerI manager) {
        if (manager instanceof MediaRecordManager) {
            ((MediaRecordManager) manager).discard();
        }
    }
}
