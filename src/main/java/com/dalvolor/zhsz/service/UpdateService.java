/*
 * Handles the update library's version-check response. It parses the JSON into an
 * UpdateVersionBean and drops any reply that is missing a field or whose download URL does not end
 * in .apk. It then records the server version code on App and shows the update dialog only when
 * that code is higher than the installed one. Any exception, including a non-numeric version code,
 * is caught, and the method returns without a dialog.
 */
package com.dalvolor.zhsz.service;

import android.content.Intent;
import android.os.IBinder;

import com.allenliu.versionchecklib.core.AVersionService;
import com.dalvolor.zhsz.App;
import com.dalvolor.zhsz.bean.UpdateVersionBean;
import com.dalvolor.zhsz.util.AppTools;
import com.google.gson.Gson;

public class UpdateService extends AVersionService {
    @Override
    public IBinder onBind(Intent intent) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public void onResponses(AVersionService service, String response) {
        try {
            UpdateVersionBean updateVersionBean = new Gson().fromJson(response, UpdateVersionBean.class);

            // The URL is lower-cased before the check, so a URL ending in .APK also passes.
            if (updateVersionBean == null || updateVersionBean.getVersion_code() ==null || updateVersionBean.getVersion_update_url()==null
                    || updateVersionBean.getVersion_title()==null || updateVersionBean.getVersion_name()==null || updateVersionBean.getVersion_update_content()==null
                    ||!updateVersionBean.getVersion_update_url().toLowerCase().endsWith(".apk")){
                return;
            }
            int curr_version = AppTools.getAppVersionCode(getApplicationContext());
            int server_version = Integer.parseInt(updateVersionBean.getVersion_code());
            // The server version is stored before the comparison, so it is kept even when it is
            // not newer. For example, server code 12 over installed 11 shows the dialog, while 11
            // over 11 is still stored but shows nothing.
            App.getInstance().setNewVersion(server_version);
            if (server_version > curr_version) {
                //自定义对话框
                showVersionDialog(updateVersionBean.getVersion_update_url(), updateVersionBean.getVersion_title()+updateVersionBean.getVersion_name(), updateVersionBean.getVersion_update_content());
            }
        } catch (Exception e) {
        }


    }
}
