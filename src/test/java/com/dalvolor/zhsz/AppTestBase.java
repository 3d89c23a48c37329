/*
 * Runs the app's activities under Robolectric against a local Backend server that is started
 * before each test and stopped after it. Helpers let a test sign in over HTTP and store the user
 * in App, run the main looper until a condition holds, tap views or list rows, post to the backend
 * as the signed-in user, follow started activities, and read toasts and shown texts. Network
 * replies are handled off the main thread and reach the screens through the main looper, so every
 * check of their effect goes through waitFor. The backend must be up for signIn and post.
 * failLoadMore stops and restarts the backend itself.
 */
package com.dalvolor.zhsz;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.dalvolor.zhsz.mvp.module.ResultResponse;
import com.dalvolor.zhsz.mvp.module.UserResponse;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import butterknife.internal.DebouncingOnClickListener;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import zhsz.backend.Backend;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app against the backend stand-in, fresh for each test on the port the base_url setting names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startBackend() {
        // The port must match the one every helper below posts to.
        Backend.start(8686);
    }

    /**
     * Screens of earlier tests stay alive, so each test starts with a new EventBus; a click left
     * debounced by a test that ended before the looper ran is allowed again.
     */
    @After
    public void stopBackend() throws Exception {
        Backend.stop();
        // With the default instance cleared, the next EventBus.getDefault() builds a new bus, so
        // activities still registered from earlier tests get no events.
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(DebouncingOnClickListener.class, "enabled", true);
    }

    /**
     * Writes a private static field by reflection; the receiver is null because the field is
     * static.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws Exception {
        java.lang.reflect.Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper, where the replies of the io thread land, until done holds (10 s at most). */
    protected static void waitFor(BooleanSupplier done) {
        // 1000 rounds of idle plus a 10 ms sleep give the 10 s bound. The sleep gives the io
        // thread time to post its reply before the next idle runs it.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // Checks once more after the last sleep, so a reply that lands in the final 10 ms still
        // passes; otherwise the test fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }

    /** Signs the seeded teacher in at the backend and saves the user, as LoginActivity does. */
    protected static UserResponse signIn() throws Exception {
        Request request = new Request.Builder().url("http://localhost:8686/accountApi/getRoleByAccount")
                .post(new FormBody.Builder().add("appid", "eas").add("appkey", "k")
                        .add("username", "teacher01").add("pwd", "123456").build()).build();
        // A blocking call made on the test thread; a network failure throws IOException and ends
        // the test.
        String body = new OkHttpClient().newCall(request).execute().body().string();
        ResultResponse<UserResponse> reply = new Gson().fromJson(body, new TypeToken<ResultResponse<UserResponse>>() {
        }.getType());
        // Storing the user in App is what gives post() its token.
        App.getInstance().setUserBean(reply.getData());
        return reply.getData();
    }

    /** A load-more while the backend is down; the backend comes back and the teacher signs in anew. */
    protected static void failLoadMore(BGARefreshLayout refresh) throws Exception {
        Backend.stop();
        refresh.beginLoadingMore();
        // mIsLoadingMore is private to BGARefreshLayout, so it is read by reflection; it turns
        // false once the failed request has ended the load-more.
        waitFor(() -> !(boolean) ReflectionHelpers.getField(refresh, "mIsLoadingMore"));
        Backend.start(8686);
        // Runs after the restart, so a new user and token are stored for the calls that follow.
        signIn();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view, then runs the looper, which lets the debounced click listeners take clicks again. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** The row at position, the list laid out on a phone's screen. */
    protected static View row(RecyclerView list, int position) {
        // RecyclerView makes view holders only when laid out, so an exact 1080 x 1920 pass comes
        // first. A position outside that area has no holder, and itemView then throws
        // NullPointerException.
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger's tap on the row, for lists that listen for item touches. */
    protected static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        // Ten pixels in from the row's left edge, at its vertical middle; for example, a row from
        // top 200 to bottom 400 is hit at y 300.
        float x = row.getLeft() + 10, y = (row.getTop() + row.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share down time t, with UP 50 ms later, so the list's touch listeners see
        // one short tap at a single point.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A call to the backend stand-in as the signed-in user. */
    protected static String post(String path, String... kv) throws Exception {
        // Every call carries appid and the stored token; with no signed-in user, getUserBean() is
        // null and this line throws.
        FormBody.Builder form = new FormBody.Builder().add("appid", "eas").add("token", App.getInstance().getUserBean().getToken());
        // kv alternates names and values, e.g. ("page", "1"). An odd count throws
        // ArrayIndexOutOfBoundsException when it reads the last value.
        for (int i = 0; i < kv.length; i += 2) {
            form.add(kv[i], kv[i + 1]);
        }
        Request request = new Request.Builder().url("http://localhost:8686/" + path).post(form.build()).build();
        return new OkHttpClient().newCall(request).execute().body().string();
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return Robolectric.buildActivity(type).setup().get();
    }

    /** Starts the activity the given one started last, as the system would. */
    protected static Activity next(Activity from) throws Exception {
        // getNextStartedActivity removes the intent it returns, so repeated calls walk through the
        // starts. If nothing was started, intent is null and the next line throws.
        Intent intent = shadowOf(from).getNextStartedActivity();
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // Building with the intent passes its extras on to the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown below the view, in order. */
    protected static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // isShown skips views that are gone or inside hidden parents, so texts of hidden tabs stay
        // out. Groups are walked depth first, in child order.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
