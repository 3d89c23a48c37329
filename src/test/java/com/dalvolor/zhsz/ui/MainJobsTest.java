/*
 * Tests sign-in and the main screen against the local Backend: the three tabs, choosing a class
 * from the title bar, and scanning a code with a scanner app. Tests start MainActivity after
 * signIn, reach its tabs through the fragment manager, and wait for the lists and the badge that
 * the backend's replies fill. Results of activities started for a result are handed back with
 * receiveResult, because Robolectric does not return them itself. openChooser stores the chooser
 * it builds in lastChooser, so a test reads that field only after calling it.
 */
package com.dalvolor.zhsz.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalvolor.zhsz.App;
import com.dalvolor.zhsz.AppTestBase;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.ui.activity.ChooseClassActity;
import com.dalvolor.zhsz.ui.activity.ForgetPasswardActivity;
import com.dalvolor.zhsz.ui.activity.LoginActivity;
import com.dalvolor.zhsz.ui.activity.MainActivity;
import com.dalvolor.zhsz.ui.fragment.MeFragment;
import com.dalvolor.zhsz.ui.fragment.MedalListFragment;
import com.dalvolor.zhsz.ui.fragment.MedalRecordFragment;
import com.dalvolor.zhsz.view.CustomTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import zhsz.backend.Backend;

import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Sign in, the main screen's tabs, choosing the class, scanning a code. */
public class MainJobsTest extends AppTestBase {

    /** The forgotten-password link, then the seeded account signs in and opens the main screen. */
    @Test
    public void signInOpensMainScreen() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_forget));
        // Reading this start removes it, which leaves MainActivity as the next start for
        // next(login) below.
        assertEquals(ForgetPasswardActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        type(login, "teacher01", "123456");
        click(login.findViewById(R.id.btn_login));
        // The login screen finishes itself once the reply has been handled.
        waitFor(login::isFinishing);
        assertTrue(next(login) instanceof MainActivity);
        // The stored user carries the nickname the backend returned.
        assertEquals("王老师", App.getInstance().getUserBean().getNickname());
        assertFalse(login.mLoadingDialog.isShowing());
    }

    /** Three tabs in order, each shown by its button, every title bar names the class, the badge loads. */
    @Test
    public void mainScreenShowsThreeTabs() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class);
        // Tabs are taken in the order they were added: medals, records, me.
        List<Fragment> tabs = tabs(main);
        assertTrue(tabs.get(0) instanceof MedalListFragment && tabs.get(1) instanceof MedalRecordFragment && tabs.get(2) instanceof MeFragment);
        assertTrue(main.findViewById(R.id.lyt_main) != null);
        for (Fragment tab : tabs) {
            // Each tab has its own title bar, and all of them show the signed-in user's class.
            assertEquals("三年级一班", titleBar(tab).getRightTv().getText().toString());
        }
        // At start only the first tab is shown; the other two are hidden, not removed.
        assertTrue(tabs.get(0).isVisible() && tabs.get(1).isHidden() && tabs.get(2).isHidden());
        RecyclerView medals = tabs.get(0).getView().findViewById(R.id.rv_medal_list);
        waitFor(() -> medals.getAdapter().getItemCount() == 5);
        click(main.findViewById(R.id.rb_record));
        RecyclerView records = tabs.get(1).getView().findViewById(R.id.rv_medal_record);
        // The record list loads when its tab is first shown.
        waitFor(() -> records.getAdapter().getItemCount() == 10);
        assertTrue(tabs.get(1).isVisible() && tabs.get(0).isHidden());
        // rows lays the list out first, because without a layout no row views exist to read.
        assertTrue(rows(records).contains("给张雨泽"));
        click(main.findViewById(R.id.rb_me));
        TextView badge = tabs.get(2).getView().findViewById(R.id.tv_notice_count);
        // The badge is shown once the notice count arrives.
        waitFor(() -> badge.isShown() && badge.getText().toString().equals("5"));
        assertTrue(tabs.get(2).isVisible() && tabs.get(1).isHidden());
    }

    /** The title bar opens the class list with the current class ticked; another class refreshes every tab. */
    @Test
    public void chooseClassRefreshesEveryTab() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class);
        List<Fragment> tabs = tabs(main);
        RecyclerView medals = tabs.get(0).getView().findViewById(R.id.rv_medal_list);
        RecyclerView records = tabs.get(1).getView().findViewById(R.id.rv_medal_record);
        // Both lists are loaded before the switch, so the later waits can tell the reload apart.
        click(main.findViewById(R.id.rb_record));
        waitFor(() -> records.getAdapter().getItemCount() == 10);
        click(main.findViewById(R.id.rb_medal));
        waitFor(() -> medals.getAdapter().getItemCount() == 5);
        // The old adapter is kept, because a new class installs a new adapter and the wait below
        // needs to tell the two apart.
        RecyclerView.Adapter before = medals.getAdapter();
        Intent asked = openChooser(main, tabs.get(0), "c1");
        ChooseClassActity chooser = lastChooser;
        // Row 1 is the second class, c2.
        tapRow(chooser.findViewById(R.id.rv_class), 1);
        assertTrue(chooser.isFinishing());
        // The chooser's own result code and intent are handed to main by hand.
        shadowOf(main).receiveResult(asked, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        for (Fragment tab : tabs) {
            assertEquals("三年级二班", titleBar(tab).getRightTv().getText().toString());
        }
        assertEquals("c2", App.getInstance().getUserBean().getClassid());
        // The medal list is reloaded for the new class.
        waitFor(() -> medals.getAdapter() != before && medals.getAdapter().getItemCount() == 5);
        click(main.findViewById(R.id.rb_record));
        // The record list now holds only the new class's records.
        waitFor(() -> records.getAdapter().getItemCount() == 2);
        List<String> shown = rows(records);
        assertTrue(shown.contains("给何俊杰") && shown.contains("给吴佳琪"));
    }

    /** The title bar's scan image asks a scanner app; its text goes to the backend and success is told. */
    @Test
    public void scanSendsCode() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class);
        Intent asked = scan(main);
        // SCAN_RESULT is the extra a ZXing scanner returns with the scanned text.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "student:s101"));
        // The loading dialog opens while the code is sent.
        assertSame(main.mLoadingDialog, ShadowDialog.getLatestDialog());
        waitFor(() -> "扫码成功".equals(toast()));
        assertFalse(main.mLoadingDialog.isShowing());
    }

    /** Sign-in faults: empty fields send nothing; a wrong password shows the backend's msg; no network; the screen stays. */
    @Test
    public void refusedSignInStays() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        // An empty password is refused before any request, so no dialog is created.
        type(login, "teacher01", "");
        click(login.findViewById(R.id.btn_login));
        assertEquals("请输入用户名和密码", toast());
        assertNull(ShadowDialog.getLatestDialog());
        type(login, "teacher01", "654321");
        click(login.findViewById(R.id.btn_login));
        // A filled form opens the loading dialog and sends the request.
        assertSame(login.mLoadingDialog, ShadowDialog.getLatestDialog());
        waitFor(() -> "用户名或密码错误".equals(toast()));
        assertFalse(login.mLoadingDialog.isShowing());
        // With the backend down, the request fails at the network level and gives the network
        // toast.
        Backend.stop();
        click(login.findViewById(R.id.btn_login));
        waitFor(() -> "登录失败，请检查网络".equals(toast()));
        assertFalse(login.mLoadingDialog.isShowing());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(App.getInstance().getUserBean());
    }

    /** Scan faults: a cancelled or empty scan sends nothing; a refused code shows its msg and closes the dialog; no scanner app. */
    @Test
    public void cancelledOrRefusedScan() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class);
        // Waits until the dialog from MainActivity's start-up loads has closed, then resets the
        // record so any later dialog stands out.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.reset();
        shadowOf(main).receiveResult(scan(main), Activity.RESULT_CANCELED, null);
        // Neither a cancelled scan nor an empty one opens a dialog or shows a toast.
        shadowOf(main).receiveResult(scan(main), Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", ""));
        idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(toast());
        Backend.start(8686);
        shadowOf(main).receiveResult(scan(main), Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "student:s101"));
        waitFor(() -> "登录已失效".equals(toast()));
        // A refused code still closes the loading dialog.
        assertFalse(main.mLoadingDialog.isShowing());
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, so
        // the scan click takes the no-scanner path.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(((ViewGroup) titleBar(tabs(main).get(0))).getChildAt(0));
        assertEquals("请先安装扫码应用", toast());
    }

    /** Class faults: backing out of the list keeps the class; a chosen class stays after a restart and is ticked there. */
    @Test
    public void chosenClassStaysAfterRestart() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class);
        Fragment medalTab = tabs(main).get(0);
        Intent asked = openChooser(main, medalTab, "c1");
        // Backing out with the title bar's back control finishes the chooser with no class chosen.
        click(((ViewGroup) lastChooser.findViewById(R.id.title_bar)).getChildAt(0));
        assertTrue(lastChooser.isFinishing());
        shadowOf(main).receiveResult(asked, shadowOf(lastChooser).getResultCode(), shadowOf(lastChooser).getResultIntent());
        assertEquals("三年级一班", titleBar(medalTab).getRightTv().getText().toString());
        // Both the shown class and the stored class id stay c1.
        assertEquals("c1", App.getInstance().getUserBean().getClassid());
        asked = openChooser(main, medalTab, "c1");
        tapRow(lastChooser.findViewById(R.id.rv_class), 2);
        // RESULT_OK is passed explicitly together with the chooser's result intent.
        shadowOf(main).receiveResult(asked, Activity.RESULT_OK, shadowOf(lastChooser).getResultIntent());
        // App is recreated and a new MainActivity is started, which acts as a restart.
        App.getInstance().onCreate();
        MainActivity again = start(MainActivity.class);
        Fragment tab = tabs(again).get(2);
        assertEquals("四年级一班", titleBar(tab).getRightTv().getText().toString());
        // The chooser opened after the restart must tick c3.
        openChooser(again, tab, "c3");
    }

    /**
     * Set by openChooser to the chooser it last built.
     */
    private ChooseClassActity lastChooser;

    /**
     * Clicks the class name in the tab's title bar and checks that the for-result intent targets
     * ChooseClassActity with the current class id. It then builds the chooser, waits for its three
     * classes, and asserts that only the current class's row is ticked.
     */
    private Intent openChooser(MainActivity main, Fragment tab, String classId) {
        click(titleBar(tab).getRightTv());
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ChooseClassActity.class.getName(), asked.getComponent().getClassName());
        assertEquals(classId, asked.getStringExtra("class_id"));
        lastChooser = Robolectric.buildActivity(ChooseClassActity.class, asked).setup().get();
        RecyclerView list = lastChooser.findViewById(R.id.rv_class);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        layout(list);
        // Row i is expected to hold ids[i], so the list must come back in the order c1, c2, c3.
        String[] ids = {"c1", "c2", "c3"};
        for (int i = 0; i < 3; i++) {
            View tick = list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_checkbox);
            assertEquals(ids[i].equals(classId), tick.getVisibility() == View.VISIBLE);
        }
        return asked;
    }

    private Intent scan(MainActivity main) {
        // Child 0 of the first tab's title bar is the scan image.
        click(((ViewGroup) titleBar(tabs(main).get(0))).getChildAt(0));
        Intent asked = shadowOf(main).getNextStartedActivityForResult().intent;
        // The scan request uses the ZXing scan action, so any scanner app that handles it can
        // answer.
        assertEquals("com.google.zxing.client.android.SCAN", asked.getAction());
        return asked;
    }

    private static List<Fragment> tabs(MainActivity main) {
        // The first three fragments are the tabs, in the order they were added; subList throws if
        // fewer than three are present.
        return main.getSupportFragmentManager().getFragments().subList(0, 3);
    }

    private static CustomTextView titleBar(Fragment tab) {
        return tab.getView().findViewById(R.id.title_bar);
    }

    private static void type(Activity login, String username, String password) {
        ((TextView) login.findViewById(R.id.et_username)).setText(username);
        ((TextView) login.findViewById(R.id.et_password)).setText(password);
    }

    /**
     * The same exact 1080 x 1920 pass as in row(), so view holders exist for the visible rows.
     */
    private static void layout(RecyclerView list) {
        list.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(1920, EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static List<String> rows(RecyclerView list) {
        layout(list);
        return texts(list);
    }
}
