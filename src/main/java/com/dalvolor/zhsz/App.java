/*
 * Keeps the signed-in user in memory and also in private shared preferences as Gson JSON, so a
 * sign-in survives restarts. getInstance gives the process-wide object. onCreate restores the
 * saved user before any screen reads it, and setUserBean replaces both copies together. The
 * new-version number is held only in memory.
 */
package com.dalvolor.zhsz;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.dalvolor.zhsz.config.ACacheKey;
import com.dalvolor.zhsz.mvp.module.UserResponse;
import com.google.gson.Gson;

/**
 * Holds the signed-in user, kept across restarts, and the version code the server last reported.
 */
public class App extends Application {

    private static final String PREFS_NAME = "zhsz";

    /**
     * Set in onCreate; getInstance returns null until the application has been created.
     */
    private static App sInstance;

    private UserResponse mUserBean;
    /**
     * Set by UpdateService from the server's version file; 0 until a check has answered.
     */
    private int mNewVersion;

    public static App getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        String json = getPrefs().getString(ACacheKey.USER_ACCESS_TOKEN_KEY, null);
        if (json != null) {
            try {
                mUserBean = new Gson().fromJson(json, UserResponse.class);
            } catch (Exception e) {
                mUserBean = null;
            }
        }
    }

    /**
     * Null when no one is signed in.
     */
    public UserResponse getUserBean() {
        return mUserBean;
    }

    /**
     * Keeps the user and saves it; null signs out and forgets the saved user. Call it again
     * after changing the user's fields to save them.
     */
    public void setUserBean(UserResponse userBean) {
        mUserBean = userBean;
        // mUserBean is set first, so getUserBean shows the change at once while apply writes the
        // preferences in the background.
        SharedPreferences.Editor editor = getPrefs().edit();
        if (userBean == null) {
            editor.remove(ACacheKey.USER_ACCESS_TOKEN_KEY);
        } else {
            editor.putString(ACacheKey.USER_ACCESS_TOKEN_KEY, new Gson().toJson(userBean));
        }
        editor.apply();
    }

    public int getNewVersion() {
        return mNewVersion;
    }

    public void setNewVersion(int newVersion) {
        mNewVersion = newVersion;
    }

    private SharedPreferences getPrefs() {
        return getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
