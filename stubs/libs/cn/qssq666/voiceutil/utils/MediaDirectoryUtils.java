// Stand-in for MediaDirectoryUtils of cn.qssq666.voiceutil (not served here): where recordings
// go. A MediaManagerProvider may name the folder and files; where it answers null, the folder is
// "voice" in the app's cache dir and files get unique time-based names.
package cn.qssq666.voiceutil.utils;

import android.content.Context;

import java.io.File;

public final class MediaDirectoryUtils {

    public interface MediaManagerProvider {
        File getTempCacheWavFileName();

        File getTempAmrFileName();

        File getTempMp3FileName();

        File getTempAACFileName();

        File getTempCachePcmFileName();

        File getCachePath();

        String productFileName(String postfix);
    }

    private static MediaManagerProvider sProvider;
    private static int sCount;

    private MediaDirectoryUtils() {
    }

    public static void setMediaManagerProvider(MediaManagerProvider provider) {
        sProvider = provider;
    }

    /**
     * The recordings' folder (not made here).
     */
    public static File getCachePath() {
        File dir = sProvider == null ? null : sProvider.getCachePath();
        return dir != null ? dir : new File(baseCacheDir(), "voice");
    }

    /**
     * A new ".mp3" file name in the recordings' folder; the folder is made if needed.
     */
    public static File getTempMp3FileName() {
        File file = sProvider == null ? null : sProvider.getTempMp3FileName();
        if (file == null) {
            file = new File(getCachePath(), productFileName(".mp3"));
        }
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        return file;
    }

    private static synchronized String productFileName(String postfix) {
        String name = sProvider == null ? null : sProvider.productFileName(postfix);
        return name != null ? name : "voice_" + System.currentTimeMillis() + "_" + (sCount++) + postfix;
    }

    /**
     * The app's cache dir, found through the running Application; the temp dir where there is none.
     */
    private static File baseCacheDir() {
        try {
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (app != null && app.getCacheDir() != null) {
                return app.getCacheDir();
            }
        } catch (Exception e) {
            // no Application: the temp dir below
        }
        return new File(System.getProperty("java.io.tmpdir"));
    }
}
