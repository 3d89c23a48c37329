/*
 * Tests the account screens against the local Backend: settings and logout, binding a phone,
 * changing and resetting a password, and the update check. Each test builds activities directly,
 * types into their fields, clicks, and waits on the looper for the backend's reply. It then checks
 * the toast, the screen's state, the user stored in App and, through a direct sign-in call, what
 * the backend keeps for the account. The private helpers follow starts recorded on the
 * application, sign in through the real login screen, and feed UpdateService either live or
 * made-up version replies.
 */
package com.dalvolor.zhsz.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allenliu.versionchecklib.core.AVersionService;
import com.allenliu.versionchecklib.core.VersionDialogActivity;
import com.dalvolor.zhsz.App;
import com.dalvolor.zhsz.AppTestBase;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.mvp.module.ResultResponse;
import com.dalvolor.zhsz.mvp.module.UserResponse;
import com.dalvolor.zhsz.service.UpdateService;
import com.dalvolor.zhsz.ui.activity.AccountSettingActivity;
import com.dalvolor.zhsz.ui.activity.BindPhoneActivity;
import com.dalvolor.zhsz.ui.activity.ForgetPasswardActivity;
import com.dalvolor.zhsz.ui.activity.LoginActivity;
import com.dalvolor.zhsz.ui.activity.MainActivity;
import com.dalvolor.zhsz.ui.activity.ModifyPasswardActivity;
import com.dalvolor.zhsz.ui.activity.NoticeSettingActivity;
import com.dalvolor.zhsz.ui.activity.ResetPasswordActivity;
import com.dalvolor.zhsz.ui.activity.SettingActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings and log out, bind phone and change password, forgotten password, update check. */
public class AccountJobsTest extends AppTestBase {

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads from the application's shadow, so the test needs no reference to the activity that
     * made the start; returns null when no start is left.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Signs in directly with the given password to read what the backend stores for the account. A
     * refused password gives null data, which the tests use to show that an old password no longer
     * works.
     */
    private static UserResponse backendUser(String pwd) throws Exception {
        Request request = new Request.Builder().url("http://localhost:8686/accountApi/getRoleByAccount")
                .post(new FormBody.Builder().add("appid", "eas").add("appkey", "k")
                        .add("username", "teacher01").add("pwd", pwd).build()).build();
        ResultResponse<UserResponse> reply = new Gson().fromJson(new OkHttpClient().newCall(request).execute().body().string(),
                new TypeToken<ResultResponse<UserResponse>>() {
                }.getType());
        return reply.getData();
    }

    /**
     * Expects the next start to be LoginActivity, signs in through that screen's fields, and
     * expects MainActivity to follow.
     */
    private static void signInShowsAndTakes(String pwd) {
        Intent intent = nextStarted();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Null here shows that building LoginActivity did not itself start another screen.
        assertNull(nextStarted());
        type(login, R.id.et_username, "teacher01");
        type(login, R.id.et_password, pwd);
        click(login.findViewById(R.id.btn_login));
        // The stored user turning non-null marks the login reply as handled.
        waitFor(() -> App.getInstance().getUserBean() != null);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    private static Intent runUpdateCheck(Activity from) {
        // The update check is a started service. Robolectric records the start but does not run
        // the service, so it is built and given a start command by hand.
        Intent intent = shadowOf(from).getNextStartedService();
        assertEquals(UpdateService.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://localhost:8686/version.json", intent.getStringExtra(AVersionService.URL_KEY));
        Robolectric.buildService(UpdateService.class, intent).create().startCommand(0, 1);
        // The reply is handled off the main thread, so this waits on App's new-version value
        // before reading the started dialog.
        waitFor(() -> App.getInstance().getNewVersion() == 2);
        return nextStarted();
    }

    private static String versionReply(String code, String title, String url) {
        // A null title drops the version_title field. For example, versionReply("2", null, u)
        // gives {"version_code":"2","version_name":"1.1",...} with no title, a case the update
        // rules reject.
        return "{\"version_code\":\"" + code + "\"," + (title == null ? "" : "\"version_title\":\"" + title + "\",")
                + "\"version_name\":\"1.1\",\"version_update_url\":\"" + url + "\",\"version_update_content\":\"c\"}";
    }

    /** Settings show the version and the new-version mark, open their screens, and log out. */
    @Test
    public void settingsShowVersionOpenScreensAndLogOut() throws Exception {
        signIn();
        // A screen kept behind settings, to check that logout finishes it as well as settings.
        Activity behind = start(AccountSettingActivity.class);
        SettingActivity settings = start(SettingActivity.class);
        assertEquals("V1.0", text(settings, R.id.tv_version));
        // The mark is hidden before the check. A new SettingActivity is built after the check to
        // read it again.
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.img_version).getVisibility());
        click(settings.findViewById(R.id.lyt_version));
        runUpdateCheck(settings);
        settings = start(SettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.img_version).getVisibility());

        click(settings.findViewById(R.id.lyt_account_save));
        assertTrue(next(settings) instanceof AccountSettingActivity);
        click(settings.findViewById(R.id.lyt_notice));
        Activity notice = next(settings);
        assertTrue(notice instanceof NoticeSettingActivity);
        // Child 0 of the title bar is its back control, which finishes the notice screen.
        click(((ViewGroup) notice.findViewById(R.id.title_bar)).getChildAt(0));
        assertTrue(notice.isFinishing());

        click(settings.findViewById(R.id.tv_logout));
        assertNull(App.getInstance().getUserBean());
        // Logout clears the stored user and finishes every open screen, not only the one that
        // asked.
        assertTrue(settings.isFinishing() && behind.isFinishing());
        Activity login = next(settings);
        assertTrue(login instanceof LoginActivity && !login.isFinishing());
        // Exactly one LoginActivity start follows logout.
        assertNull(nextStarted());
        // Re-running App.onCreate acts as a cold start. The login screen then stays and starts
        // nothing, so logout left nothing that would send it onward.
        App.getInstance().onCreate();
        assertFalse(start(LoginActivity.class).isFinishing());
        assertNull(nextStarted());
    }

    /** Bind a new phone with the received code, then change the password and sign in with it. */
    @Test
    public void bindPhoneThenChangePassword() throws Exception {
        signIn();
        AccountSettingActivity account = start(AccountSettingActivity.class);
        click(account.findViewById(R.id.lyt_bind_phone));
        BindPhoneActivity bind = (BindPhoneActivity) next(account);
        // The bound phone is shown masked, with the four middle digits starred: 13800138000
        // becomes 138****8000.
        assertEquals("138****8000", text(bind, R.id.tv_phone));
        assertEquals(View.GONE, bind.findViewById(R.id.lyt_change).getVisibility());
        click(bind.findViewById(R.id.tv_change));
        assertTrue(bind.findViewById(R.id.lyt_change).isShown());
        type(bind, R.id.et_phone_number, "13912345678");
        click(bind.findViewById(R.id.tv_send_message));
        // The send button turns into a countdown as soon as the code is requested.
        assertEquals("60s", text(bind, R.id.tv_send_message));
        // Confirm is enabled only once the code reply has arrived.
        waitFor(() -> bind.findViewById(R.id.tv_confirm).isEnabled());
        // mIdentifyCode holds the code the screen got back, read by reflection so it can be typed
        // as a user would type it from the SMS.
        type(bind, R.id.et_sms_code, ReflectionHelpers.getField(bind, "mIdentifyCode"));
        click(bind.findViewById(R.id.tv_confirm));
        waitFor(() -> "手机号绑定成功".equals(toast()));
        assertEquals("139****5678", text(bind, R.id.tv_phone));
        // After App reloads, the new phone is still stored locally, and the backend's account
        // holds it too.
        App.getInstance().onCreate();
        assertEquals("13912345678", App.getInstance().getUserBean().getPhone());
        assertEquals("13912345678", backendUser("123456").getPhone());

        click(account.findViewById(R.id.lyt_modify_password));
        ModifyPasswardActivity modify = (ModifyPasswardActivity) next(account);
        type(modify, R.id.et_old_password, "123456");
        type(modify, R.id.et_new_passward, "abc789");
        type(modify, R.id.et_confirm_password, "abc789");
        click(modify.findViewById(R.id.tv_confirm));
        // A successful change signs the user out, so the wait ends when App's user is cleared.
        waitFor(() -> App.getInstance().getUserBean() == null);
        assertEquals("密码修改成功，请重新登录!", toast());
        // Both the change screen and the account screen behind it are finished.
        assertTrue(modify.isFinishing() && account.isFinishing());
        signInShowsAndTakes("abc789");
        // The backend now refuses the old password.
        assertNull(backendUser("123456"));
    }

    /** From sign-in, a code for the bound phone leads to a new password that signs in. */
    @Test
    public void forgottenPasswordIsReset() throws Exception {
        LoginActivity login = start(LoginActivity.class);
        click(login.findViewById(R.id.tv_forget));
        ForgetPasswardActivity forget = (ForgetPasswardActivity) next(login);
        type(forget, R.id.et_phone_number, "13800138000");
        click(forget.findViewById(R.id.tv_send_message));
        waitFor(() -> forget.findViewById(R.id.tv_next).isEnabled());
        type(forget, R.id.et_sms_code, ReflectionHelpers.getField(forget, "mIdentifyCode"));
        click(forget.findViewById(R.id.tv_next));
        // The forgotten-password screen finishes as it opens the reset screen.
        assertTrue(forget.isFinishing());
        ResetPasswordActivity reset = (ResetPasswordActivity) next(forget);
        type(reset, R.id.et_password, "new456");
        type(reset, R.id.et_confirm_password, "new456");
        click(reset.findViewById(R.id.tv_confirm));
        // Waits for both the finish and the closed loading dialog, so the toast read next is the
        // final one.
        waitFor(() -> reset.isFinishing() && !reset.mLoadingDialog.isShowing());
        assertEquals("密码重置成功", toast());
        signInShowsAndTakes("new456");
    }

    /** A newer version on the server shows the update dialog, whose button opens the apk's URL. */
    @Test
    public void updateCheckOffersNewerVersion() {
        SettingActivity settings = start(SettingActivity.class);
        // The check is started by calling checkVersion directly instead of clicking the version
        // row.
        settings.checkVersion();
        Intent intent = runUpdateCheck(settings);
        // The dialog host is built from the intent the service started.
        Activity host = Robolectric.buildActivity(VersionDialogActivity.class, intent).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("发现新版本1.1", shadowOf(dialog).getTitle().toString());
        assertEquals("1. 勋章颁发支持录音\n2. 修复已知问题", shadowOf(dialog).getMessage().toString());
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // The positive button starts an ACTION_VIEW on the apk's URL from the host activity.
        Intent view = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("http://localhost:8686/zhsz-1.1.apk", view.getDataString());
    }

    /** Bind phone: phone checks and a wrong code send nothing; the countdown ends; a refused bind keeps the old phone. */
    @Test
    public void bindPhoneRefusals() throws Exception {
        signIn();
        BindPhoneActivity bind = start(BindPhoneActivity.class);
        click(bind.findViewById(R.id.tv_change));
        // Confirm stays disabled until a code has been received.
        assertFalse(bind.findViewById(R.id.tv_confirm).isEnabled());
        click(bind.findViewById(R.id.tv_send_message));
        assertEquals("手机号不能为空", toast());
        // Eleven digits, but rejected by the phone format check. The label stays unchanged, so no
        // countdown started.
        type(bind, R.id.et_phone_number, "12345678901");
        click(bind.findViewById(R.id.tv_send_message));
        assertEquals("请输入有效的手机号码！", toast());
        assertEquals("发送验证码", text(bind, R.id.tv_send_message));

        type(bind, R.id.et_phone_number, "13912345678");
        click(bind.findViewById(R.id.tv_send_message));
        waitFor(() -> bind.findViewById(R.id.tv_confirm).isEnabled());
        // idleFor moves the looper's clock and runs the countdown's ticks. One second gives 59s,
        // and sixty more reach the end, which restores the label and makes the button clickable
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", text(bind, R.id.tv_send_message));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("发送验证码", text(bind, R.id.tv_send_message));
        assertTrue(bind.findViewById(R.id.tv_send_message).isClickable());

        String code = ReflectionHelpers.getField(bind, "mIdentifyCode");
        // Appending a digit makes the code wrong. It is refused without a request, so the loading
        // dialog never shows.
        type(bind, R.id.et_sms_code, code + "9");
        click(bind.findViewById(R.id.tv_confirm));
        assertEquals("手机验证码不正确！", toast());
        assertFalse(bind.mLoadingDialog.isShowing());
        // The right code with a different number passes the local check. The backend refuses it,
        // and its msg is shown alongside the failure toast.
        type(bind, R.id.et_phone_number, "13700000000");
        type(bind, R.id.et_sms_code, code);
        click(bind.findViewById(R.id.tv_confirm));
        waitFor(() -> "手机号绑定失败".equals(toast()));
        assertTrue(ShadowToast.showedToast("验证码错误"));
        assertFalse(bind.mLoadingDialog.isShowing());
        // The old phone is kept on screen, in App and at the backend.
        assertEquals("138****8000", text(bind, R.id.tv_phone));
        assertEquals("13800138000", App.getInstance().getUserBean().getPhone());
        assertEquals("13800138000", backendUser("123456").getPhone());
    }

    /** Change password: short or differing fields send nothing; a wrong old password is refused and keeps the user in. */
    @Test
    public void changePasswordRefusals() throws Exception {
        signIn();
        ModifyPasswardActivity modify = start(ModifyPasswardActivity.class);
        type(modify, R.id.et_old_password, "123456");
        // Five characters get the same toast as empty fields.
        type(modify, R.id.et_new_passward, "abc78");
        type(modify, R.id.et_confirm_password, "abc78");
        click(modify.findViewById(R.id.tv_confirm));
        assertEquals("请将内容填写完整", toast());
        type(modify, R.id.et_new_passward, "abc789");
        type(modify, R.id.et_confirm_password, "abc788");
        click(modify.findViewById(R.id.tv_confirm));
        assertEquals("两次输入的新密码不一致", toast());
        assertFalse(modify.mLoadingDialog.isShowing());

        // The confirm field is fixed back to abc789, so only the old password is wrong and the
        // request reaches the backend.
        type(modify, R.id.et_old_password, "654321");
        type(modify, R.id.et_confirm_password, "abc789");
        click(modify.findViewById(R.id.tv_confirm));
        waitFor(() -> !modify.mLoadingDialog.isShowing());
        assertEquals("密码修改失败:原密码错误", toast());
        assertFalse(modify.isFinishing());
        assertTrue(App.getInstance().getUserBean() != null);
        // A refused change starts no sign-in and leaves the backend password as it was.
        assertNull(nextStarted());
        assertTrue(backendUser("123456") != null);
    }

    /** Forgotten password: next waits for a code, a wrong code stops, reset checks send nothing, a refusal shows its msg. */
    @Test
    public void forgottenPasswordRefusals() throws Exception {
        ForgetPasswardActivity forget = start(ForgetPasswardActivity.class);
        // Next is disabled until a code has been received.
        assertFalse(forget.findViewById(R.id.tv_next).isEnabled());
        // Ten digits fail the phone format check.
        type(forget, R.id.et_phone_number, "1380013800");
        click(forget.findViewById(R.id.tv_send_message));
        assertEquals("请输入有效的手机号码！", toast());
        // A number with no bound account still gets a code; the refusal only comes at the reset
        // step.
        type(forget, R.id.et_phone_number, "13700000000");
        click(forget.findViewById(R.id.tv_send_message));
        waitFor(() -> forget.findViewById(R.id.tv_next).isEnabled());
        String code = ReflectionHelpers.getField(forget, "mIdentifyCode");
        // A wrong code stops on the forgotten-password screen and starts nothing.
        type(forget, R.id.et_sms_code, code + "9");
        click(forget.findViewById(R.id.tv_next));
        assertEquals("手机验证码不正确！", toast());
        assertNull(nextStarted());
        type(forget, R.id.et_sms_code, code);
        click(forget.findViewById(R.id.tv_next));
        ResetPasswordActivity reset = (ResetPasswordActivity) next(forget);

        click(reset.findViewById(R.id.tv_confirm));
        assertEquals("请输入新密码", toast());
        // Five characters fail the password length rule.
        type(reset, R.id.et_password, "new45");
        click(reset.findViewById(R.id.tv_confirm));
        assertEquals("密码格式有误,正确的密码为6-12位包含字母和小数", toast());
        type(reset, R.id.et_password, "new456");
        type(reset, R.id.et_confirm_password, "new457");
        click(reset.findViewById(R.id.tv_confirm));
        assertEquals("两次输入的密码不一致", toast());
        // Refusals made on the reset screen itself send no request, so the loading dialog never
        // opens.
        assertFalse(reset.mLoadingDialog.isShowing());
        type(reset, R.id.et_confirm_password, "new456");
        click(reset.findViewById(R.id.tv_confirm));
        // Even a refused reset finishes the screen and goes back to LoginActivity, with the
        // backend's msg in the toast.
        waitFor(reset::isFinishing);
        assertEquals("密码重置失败:该手机号未绑定账号", toast());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(backendUser("123456") != null);
    }

    /** Update rules: an equal or lower version, a missing field, a non-.apk URL or a bad code show nothing. */
    @Test
    public void updateRulesShowNothingOtherwise() {
        // setupService creates the service without running a check; onResponses is then fed
        // replies directly.
        UpdateService service = Robolectric.setupService(UpdateService.class);
        // Code 1 counts as not newer, so no dialog starts and the settings mark stays invisible.
        service.onResponses(service, versionReply("1", "t", "http://h/a.apk"));
        assertNull(nextStarted());
        assertEquals(View.INVISIBLE, start(SettingActivity.class).findViewById(R.id.img_version).getVisibility());
        // A lower code, a missing title, a URL ending in .zip, a non-numeric code, and a body that
        // is not JSON.
        for (String reply : new String[]{versionReply("0", "t", "http://h/a.apk"), versionReply("2", null, "http://h/a.apk"),
                versionReply("2", "t", "http://h/a.apk.zip"), versionReply("two", "t", "http://h/a.apk"), "not json"}) {
            service.onResponses(service, reply);
            // The reply is the assertion message, so a failure names its case.
            assertNull(reply, nextStarted());
        }
        // An upper-case extension still opens the dialog, so the .apk check ignores case.
        service.onResponses(service, versionReply("2", "t", "http://h/A.APK"));
        assertEquals(VersionDialogActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
