/*
 * Small static helpers: the installed app's version, checks and masking for phone numbers, and a
 * builder that turns file paths into multipart parts for upload.
 */
package com.dalvolor.zhsz.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class AppTools {

    /**
     * versionCode of the installed app, 0 if it cannot be read.
     */
    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null ? info.versionCode : 0;
    }

    /**
     * versionName of the installed app, "" if it cannot be read.
     */
    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info != null && info.versionName != null ? info.versionName : "";
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // The checked exception becomes null, so both version getters fall back to 0 or an
            // empty string.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    public static boolean isMobileNO(String mobiles) {
        // null gives false; 13812345678 matches, 12812345678 fails on the second digit, and a
        // 12-digit number fails the length.
        return mobiles != null && mobiles.matches("^1[3-9]\\d{9}$");
    }

    /**
     * Masks the middle of a phone number: 13812345678 gives 138****5678. Numbers shorter than
     * 7 digits come back unchanged.
     */
    public static String getHidePhone(String phone) {
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        // The first three and last four characters are kept whatever the length, with four stars
        // between them.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }

    /**
     * One file part per path for a @PartMap. Retrofit writes the key into
     * Content-Disposition: form-data; name="<key>", so a key of file0"; filename="a.jpg gives the
     * part a file name. Missing files are left out.
     */
    public static Map<String, RequestBody> getImgRequestBody(List<String> paths) {
        // Insertion order follows the list, so the parts go out in path order.
        Map<String, RequestBody> map = new LinkedHashMap<>();
        if (paths == null) {
            return map;
        }
        for (int i = 0; i < paths.size(); i++) {
            String path = paths.get(i);
            if (path == null) {
                continue;
            }
            File file = new File(path);
            if (!file.isFile()) {
                continue;
            }
            // Guessed from the extension, for example a.jpg gives image/jpeg; an unknown extension
            // falls back to a generic binary type.
            String type = URLConnection.guessContentTypeFromName(file.getName());
            if (type == null) {
                type = "application/octet-stream";
            }
            // The index is the list position, so skipped entries leave gaps: paths a, null, b give
            // file0 and file2.
            map.put("file" + i + "\"; filename=\"" + file.getName(), RequestBody.create(MediaType.parse(type), file));
        }
        return map;
    }
}
