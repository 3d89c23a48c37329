// Stand-in for AVersionService of com.allenliu.versionchecklib (not served here): a Service that
// fetches the URL it was started with (extra URL_KEY) with OkHttp, hands the body to onResponses
// on the main thread, then stops. showVersionDialog shows an update dialog (VersionDialogActivity).
package com.allenliu.versionchecklib.core;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public abstract class AVersionService extends Service {

    public static final String URL_KEY = "url";

    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Called on the main thread with the body of a successful reply; a failed fetch calls nothing.
     */
    public abstract void onResponses(AVersionService service, String response);

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        final String url = intent == null ? null : intent.getStringExtra(URL_KEY);
        if (url == null || url.isEmpty()) {
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (response.isSuccessful() && response.body() != null) {
                        body = response.body().string();
                    }
                } catch (Exception e) {
                    // no reply: nothing to hand on
                }
                final String result = body;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            onResponses(AVersionService.this, result);
                        }
                        stopSelf(startId);
                    }
                });
            }
        }, "AVersionService").start();
        return START_NOT_STICKY;
    }

    /**
     * Shows title and text in a dialog whose update button opens url.
     */
    public void showVersionDialog(String url, String title, String text) {
        Intent intent = new Intent(this, VersionDialogActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(VersionDialogActivity.EXTRA_URL, url);
        intent.putExtra(VersionDialogActivity.EXTRA_TITLE, title);
        intent.putExtra(VersionDialogActivity.EXTRA_TEXT, text);
        startActivity(intent);
    }
}
