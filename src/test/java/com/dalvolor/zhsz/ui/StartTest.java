/*
 * Checks which screen the manifest's launcher intent opens. launch resolves the package's launch
 * intent, asserts that it names LoginActivity, and builds that activity with the intent. Without a
 * user, sign-in stays open and starts nothing; after signIn and a rerun of App.onCreate, it starts
 * MainActivity and finishes itself.
 */
package com.dalvolor.zhsz.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.dalvolor.zhsz.App;
import com.dalvolor.zhsz.AppTestBase;
import com.dalvolor.zhsz.ui.activity.LoginActivity;
import com.dalvolor.zhsz.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The manifest's launcher opens sign-in, or goes on to the main screen for a saved user. */
public class StartTest extends AppTestBase {

    private Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // setup() runs create, start and resume, so any redirect the activity makes on opening has
        // already happened when it is returned.
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    @Test
    public void launcherShowsSignInWithoutUser() throws Exception {
        Activity login = launch();
        assertTrue(texts(login.getWindow().getDecorView()).contains("登录"));
        // No started activity means sign-in does not move on by itself when no user is saved.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(!login.isFinishing());
    }

    @Test
    public void savedUserGoesOnToMainScreen() throws Exception {
        signIn();
        App.getInstance().onCreate(); // a restart reads the saved user back
        Activity login = launch();
        // next gives the activity that login started, which must be the main screen, while login
        // itself finishes so back does not return to it.
        Activity main = next(login);
        assertTrue(main instanceof MainActivity);
        assertTrue(login.isFinishing());
    }
}
