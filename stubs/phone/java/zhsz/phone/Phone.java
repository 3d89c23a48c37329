/*
 * Stand-in for the phone: starts the backend stand-in, launches the app from the manifest's launcher
 * under Robolectric (native graphics, so the screen is drawn for real), saves a picture of the screen
 * in target/phone/ and prints its texts. With -Dphone.login=user:password it then signs in on that
 * screen and shows the screen that follows too.
 */
package zhsz.phone;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import zhsz.backend.Backend;

import static org.robolectric.Shadows.shadowOf;

public class Phone {

    public static void main(String[] args) {
        Backend.start(8686);
        Result result = JUnitCore.runClasses(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        Backend.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * The screen is fixed at 360 by 640 dp at xhdpi, which is 720 by 1280 pixels.
     */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class Screen {

        @Test
        public void launch() throws Exception {
            Context context = RuntimeEnvironment.getApplication();
            Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = start(launch);
            show(activity, "1-start");
            String login = System.getProperty("phone.login");
            if (login == null || !login.contains(":")) {
                return;
            }
            List<EditText> fields = new ArrayList<>();
            List<View> all = new ArrayList<>();
            collect(activity.getWindow().getDecorView(), all);
            for (View v : all) {
                if (v instanceof EditText) {
                    fields.add((EditText) v);
                }
            }
            fields.get(0).setText(login.split(":")[0]);
            fields.get(1).setText(login.split(":")[1]);
            for (View v : all) {
                if (v instanceof Button || (v instanceof TextView && "登录".contentEquals(((TextView) v).getText()))) {
                    v.performClick();
                    break;
                }
            }
            // Robolectric records a started activity instead of launching it, so the next screen
            // is built here from that intent. The loop idles the main looper and waits up to 500
            // rounds of 20 ms, about 10 seconds, for the sign-in to start one.
            Intent next = null;
            for (int i = 0; i < 500 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(activity.getApplication()).getNextStartedActivity();
                Thread.sleep(20);
            }
            if (next == null) {
                show(activity, "2-after-sign-in");
                return;
            }
            Activity following = start(next);
            // Gives the next screen about a second (50 rounds of 20 ms) to load before it is
            // drawn.
            for (int i = 0; i < 50; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            show(following, "2-after-sign-in");
        }

        private static Activity start(Intent intent) throws ClassNotFoundException {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        }

        /** Saves the activity's window as a PNG and prints the texts shown on it. */
        private static void show(Activity activity, String name) throws Exception {
            shadowOf(Looper.getMainLooper()).idle();
            View decor = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File file = new File("target/phone/" + name + ".png");
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== " + activity.getClass().getSimpleName() + ", saved as " + file.getPath());
            List<View> all = new ArrayList<>();
            collect(decor, all);
            for (View v : all) {
                if (v instanceof TextView && v.isShown()) {
                    TextView text = (TextView) v;
                    if (text.length() > 0) {
                        System.out.println("  " + text.getText());
                    } else if (text.getHint() != null) {
                        System.out.println("  [" + text.getHint() + "]");
                    }
                }
            }
        }

        private static void collect(View view, List<View> into) {
            into.add(view);
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collect(((ViewGroup) view).getChildAt(i), into);
                }
            }
        }
    }
}
