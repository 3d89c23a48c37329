// Stand-in for PictureSelector of com.luck.picture.lib (not served here): picking is handed to the
// system's picker (see PictureSelectionModel.forResult); obtainMultipleResult turns its result into
// LocalMedia files (content: URIs are copied into the cache dir so they can be uploaded), and the
// external previews open a file in a viewer app.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.provider.OpenableColumns;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static Context sAppContext;
    /**
     * The last forResult's earlier picks and maximum, read back by obtainMultipleResult.
     */
    private static List<LocalMedia> sSelection = new ArrayList<>();
    private static int sMaxSelectNum = Integer.MAX_VALUE;
    /**
     * Counts copies, so two picks copied in the same millisecond get different names.
     */
    private static int sCopyCount;

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        sAppContext = activity.getApplicationContext();
        return new PictureSelector(activity);
    }

    /**
     * mimeType is PictureMimeType.ofAll() or a PictureConfig.TYPE_* value.
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, mimeType);
    }

    static void remember(List<LocalMedia> selection, int maxSelectNum) {
        sSelection = selection;
        sMaxSelectNum = maxSelectNum;
    }

    /**
     * The earlier picks, then the picked URIs of data (getClipData() items and getData()) that are
     * new, as long as the total is under maxSelectNum. Earlier picks are all kept.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        // The library reads the final selection back from the result intent, so earlier picks can
        // be deselected there; here the list is rebuilt from the remembered picks, so none of them
        // can be dropped.
        List<LocalMedia> result = new ArrayList<>(sSelection);
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                if (clip.getItemAt(i).getUri() != null) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            }
        }
        if (data.getData() != null && !uris.contains(data.getData())) {
            uris.add(data.getData());
        }
        for (Uri uri : uris) {
            // Picks past the maximum are dropped without notice; the library's grid would not have
            // let them be chosen.
            if (result.size() >= sMaxSelectNum) {
                break;
            }
            LocalMedia media = toLocalMedia(uri);
            if (media != null && !hasPath(result, media.getPath())) {
                result.add(media);
            }
        }
        return result;
    }

    private static boolean hasPath(List<LocalMedia> list, String path) {
        for (LocalMedia media : list) {
            if (media != null && path.equals(media.getPath())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A file: URI gives its path; a content: URI is copied into the cache dir ("picked"). Null when
     * the file can't be had.
     */
    private static LocalMedia toLocalMedia(Uri uri) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            String path = uri.getPath();
            return path == null ? null : new LocalMedia(path, guessMime(path));
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme) || sAppContext == null) {
            return null;
        }
        ContentResolver resolver = sAppContext.getContentResolver();
        String mime = null;
        String name = null;
        try {
            mime = resolver.getType(uri);
            Cursor cursor = resolver.query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        name = cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            // no type or name: guessed below
        }
        if (name == null || name.trim().isEmpty()) {
            String ext = mime == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(mime);
            name = "media" + (ext == null ? "" : "." + ext);
        }
        name = name.replace('/', '_');
        if (mime == null) {
            mime = guessMime(name);
        }
        File dir = new File(sAppContext.getCacheDir(), "picked");
        dir.mkdirs();
        File dest = new File(dir, System.currentTimeMillis() + "_" + sCopyCount++ + "_" + name);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(dest)) {
            if (in == null) {
                throw new java.io.IOException("no stream for " + uri);
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            dest.delete();
            return null;
        }
        return new LocalMedia(dest.getAbsolutePath(), mime);
    }

    private static String guessMime(String name) {
        int dot = name.lastIndexOf('.');
        String ext = dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime == null) {
            mime = URLConnection.guessContentTypeFromName(name);
        }
        return mime;
    }

    /**
     * Opens the picked image at position for viewing.
     */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
        if (medias == null || position < 0 || position >= medias.size() || medias.get(position) == null) {
            return;
        }
        LocalMedia media = medias.get(position);
        String type = media.getPictureType();
        view(media.getPath(), type != null && type.startsWith("image") ? type : "image/*");
    }

    /**
     * The library plays the video in its own screen; here an outside app is asked, with a toast
     * when there is none.
     */
    public void externalPictureVideo(String path) {
        view(path, "video/*");
    }

    /**
     * The library plays audio in its own player; here an outside app is asked instead.
     */
    public void externalPictureAudio(String path) {
        view(path, "audio/*");
    }

    private void view(String path, String mime) {
        if (path == null) {
            return;
        }
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && Build.VERSION.SDK_INT >= 24) {
            // Lets a file: URI go to the viewer app (there is no FileProvider here).
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, mime);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        start(mActivity, intent, -1);
    }

    /**
     * Starts the intent (for a result when requestCode >= 0); a toast when no app handles it.
     */
    static void start(Activity activity, Intent intent, int requestCode) {
        try {
            if (requestCode >= 0) {
                activity.startActivityForResult(intent, requestCode);
            } else {
                activity.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可打开它的应用", Toast.LENGTH_SHORT).show();
        }
    }
}
