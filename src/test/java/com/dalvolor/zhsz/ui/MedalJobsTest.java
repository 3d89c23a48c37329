/*
 * Drives the medal screens under Robolectric against Backend: the main screen's medal tab, the
 * medal library, the award screen, the student picker and the audio recorder. Each test signs in
 * and starts an activity, then chains child activities by hand. It takes the started intent from
 * the parent's shadow, builds the child from that intent, acts on the child, and hands the child's
 * result back with receiveResult. The private helpers lay out RecyclerViews at fixed sizes so
 * their rows bind, read texts and tick icons, and replay touches. records and recordData read what
 * the records tab ends up holding after a publish.
 */
package com.dalvolor.zhsz.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvolor.zhsz.App;
import com.dalvolor.zhsz.AppTestBase;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.adapter.MedalListAdapter;
import com.dalvolor.zhsz.bean.AudioBean;
import com.dalvolor.zhsz.mvp.module.MedalListResponse;
import com.dalvolor.zhsz.ui.activity.ChooseStudentActivity;
import com.dalvolor.zhsz.ui.activity.MainActivity;
import com.dalvolor.zhsz.ui.activity.PublishiMedalActivity;
import com.dalvolor.zhsz.ui.activity.RecordActivity;
import com.dalvolor.zhsz.ui.activity.RecordAudioDialogActivity;
import com.dalvolor.zhsz.view.CustomTextView;
import com.dalvolor.zhsz.view.PublishMedalSucPopupWindow;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import zhsz.backend.Backend;

import static android.app.Activity.RESULT_OK;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Common medals, library medals, awarding a medal, choosing students, audio clips. */
public class MedalJobsTest extends AppTestBase {

    /**
     * RECORD_AUDIO is granted before every test, so the recording tests run with the permission
     * already held.
     */
    @Before
    public void grantMicrophone() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    }

    /**
     * The praise list loads with the add tile last (劳动小能手 has no kernel_name); criticism
     * shows its own list at once, even when its load fails, then loads; praise again comes from the cache.
     */
    @Test
    public void commonMedalsLoadPerType() throws Exception {
        MainActivity main = main();
        View medals = tab(main, "medal");
        // The four praise medals come back in this order, and the add tile is the fifth adapter
        // row, so its index is 4, one past 劳动小能手.
        assertEquals(Arrays.asList("乐于助人", "积极发言", "运动达人", "劳动小能手"), names(medals));
        assertEquals(View.VISIBLE, row(list(medals, R.id.rv_medal_list), 4).findViewById(R.id.item_add).getVisibility());
        // Stopping Backend makes the criticism load fail; the test then checks that the load
        // dialog closes and that the list is empty rather than still showing the praise medals.
        Backend.stop();
        click(medals.findViewById(R.id.btn_criticism));
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, list(medals, R.id.rv_medal_list).getAdapter().getItemCount());
        // Backend is started again and signIn runs before the second tap, so the criticism load
        // can succeed and yield its two medals.
        Backend.start(8686);
        signIn();
        click(medals.findViewById(R.id.btn_criticism));
        waitFor(() -> names(medals).equals(Arrays.asList("不守纪律", "未交作业")));
        // Praise is checked at once, without waiting and with no dialog showing, which shows it is
        // served from what was loaded earlier.
        medals.findViewById(R.id.btn_praise).performClick();
        assertEquals(Arrays.asList("乐于助人", "积极发言", "运动达人", "劳动小能手"), names(medals));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        idle();
    }

    /** The add tile opens the library by groups; the tapped medal is marked and added to the common ones. */
    @Test
    public void libraryMedalJoinsCommonMedals() throws Exception {
        MainActivity main = main();
        View medals = tab(main, "medal");
        // Row 4 is the add tile, which opens the medal library as the next activity.
        tapRow(list(medals, R.id.rv_medal_list), 4);
        Activity all = next(main);
        // tv_title5 is the last group title, so waiting for it to fill means all five groups are
        // shown.
        waitFor(() -> text(all, R.id.tv_title5).length() > 0);
        assertEquals(Arrays.asList("品德发展", "学业水平", "身心健康", "艺术素养", "社会实践"), titles(all));
        ViewGroup row = all.findViewById(R.id.listview_pd);
        assertEquals(Arrays.asList("乐于助人", "诚实守信", "文明礼貌"), texts(row));
        // Tapping the third medal and then the second leaves only the second ticked, because the
        // later tap replaces the earlier one.
        click(row.getChildAt(2));
        click(row.getChildAt(1));
        assertEquals(View.INVISIBLE, tick(row.getChildAt(2)));
        assertEquals(View.VISIBLE, tick(row.getChildAt(1)));
        click(((CustomTextView) all.findViewById(R.id.title_bar)).getRightTv());
        waitFor(all::isFinishing);
        assertTrue(ShadowToast.showedToast("添加成功"));
        // 诚实守信 joins the end of the common list after 劳动小能手; 文明礼貌, tapped first, is not added.
        waitFor(() -> names(medals).equals(Arrays.asList("乐于助人", "积极发言", "运动达人", "劳动小能手", "诚实守信")));
    }

    /** A medal awarded with a score, text, two students, a picture and a recording lands in the records with both files. */
    @Test
    public void awardMedalToChosenStudents() throws Exception {
        MainActivity main = main();
        // Row 0 is 乐于助人, which opens the award screen for that medal.
        tapRow(list(tab(main, "medal"), R.id.rv_medal_list), 0);
        Activity pub = next(main);
        assertEquals("乐于助人", text(pub, R.id.tv_medal));
        // Praise medals offer +1 to +5; btn3 picks 3, which later shows as the score of each
        // record.
        assertEquals(Arrays.asList("+1", "+2", "+3", "+4", "+5"), scores(pub));
        click(pub.findViewById(R.id.btn3));
        ((TextView) pub.findViewById(R.id.et_desc)).setText("帮同学补课");
        assertEquals(View.GONE, pub.findViewById(R.id.hint).getVisibility());
        // 帮同学补课 has five characters, so the word count reads 5, and entering text hides the hint.
        assertEquals("5", text(pub, R.id.tv_word_num));
        click(pub.findViewById(R.id.lyt_student));
        IntentForResult req = shadowOf(pub).getNextStartedActivityForResult();
        // Rows 0 and 1 are 安若溪 and 白子涵, which tv_student joins with a comma.
        shadowOf(pub).receiveResult(req.intent, RESULT_OK, choose(req.intent, 0, 1));
        assertEquals("安若溪,白子涵", text(pub, R.id.tv_student));
        // Menu item 0 asks for a picture with ACTION_GET_CONTENT; the answer is the three-byte
        // file written to the cache dir.
        menu(pub, 0);
        req = shadowOf(pub).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, req.intent.getAction());
        shadowOf(pub).receiveResult(req.intent, RESULT_OK, new Intent().setData(Uri.fromFile(file("a.jpg"))));
        // Item 1 is 录音. It starts RecordActivity for GET_RECORD, and RecordActivity in turn starts
        // the recorder dialog for its own result.
        menu(pub, 1);
        req = shadowOf(pub).getNextStartedActivityForResult();
        assertEquals(PublishiMedalActivity.GET_RECORD, req.requestCode);
        Activity record = Robolectric.buildActivity(RecordActivity.class, req.intent).setup().get();
        IntentForResult rec = shadowOf(record).getNextStartedActivityForResult();
        // A 3200 ms hold yields a clip. Its result goes to RecordActivity, which finishes and
        // passes the clip on to the award screen.
        shadowOf(record).receiveResult(rec.intent, RESULT_OK, hold(recorder(rec), 3200));
        assertTrue(record.isFinishing());
        shadowOf(pub).receiveResult(req.intent, RESULT_OK, shadowOf(record).getResultIntent());
        RecyclerView grid = list(pub.getWindow().getDecorView(), R.id.recycler_photo);
        // There are three cells: the picture, the clip and the add cell. A clip made through 录音
        // therefore joins the photo grid and not rv_medal_audio, which stays at 0.
        assertEquals(3, grid.getAdapter().getItemCount());
        assertEquals(0, ((RecyclerView) pub.findViewById(R.id.rv_medal_audio)).getAdapter().getItemCount());
        click(row(grid, 1));
        Intent view = shadowOf(pub).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("audio/*", view.getType());
        File clip = new File(view.getData().getPath());
        assertTrue(clip.exists());
        click(pub.findViewById(R.id.tv_publish));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() instanceof PublishMedalSucPopupWindow);
        // Once the success popup is up, 1200 ms of main-looper time passes before the award screen
        // is checked as finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertTrue(pub.isFinishing());
        // There is one record per chosen student, each with the medal and score 3; records sorts
        // them, so their order on the tab doesn't matter.
        waitFor(() -> records(main, 2).equals(Arrays.asList("安若溪 乐于助人 3", "白子涵 乐于助人 3")));
        List<String> sent = new ArrayList<>();
        // The files stored under the first record's medalscore_id are the picture, then the clip,
        // in the order they were added.
        for (Map<String, Object> f : Backend.files(recordData(main).get(0).getMedalscore_id())) {
            sent.add((String) f.get("filename"));
        }
        assertEquals(Arrays.asList("a.jpg", clip.getName()), sent);
    }

    /** No class asks for one first; students in pinyin order under letter headers; a letter moves the list; ticks come back and stay. */
    @Test
    public void chooseStudentsByLetterAndTicks() throws Exception {
        signIn();
        // With classid null, the picker shows the toast instead of the list; signIn runs again to
        // give the user a class back.
        App.getInstance().getUserBean().setClassid(null);
        start(ChooseStudentActivity.class);
        assertEquals("请先选择班级，再来选择学生吧!", toast());
        signIn();
        Activity choose = start(ChooseStudentActivity.class);
        RecyclerView rv = choose.findViewById(R.id.rv);
        // Waits for all 12 students, the same way the helper choose does.
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        assertEquals(Arrays.asList("安若溪", "白子涵", "陈思远", "丁一凡", "方雨桐", "郭浩然", "黄梓萱", "李明轩",
                "刘欣怡", "孙嘉怡", "王子豪", "张雨泽"), texts(lay(rv, 1920)));
        // 安若溪 and 白子涵 begin with different letters, so a header for the second letter sits between
        // their rows and leaves a gap.
        assertTrue(row(rv, 1).getTop() > row(rv, 0).getBottom());
        View bar = choose.findViewById(R.id.indexBar);
        // The index bar is laid out 40 by 1100, and a touch at y 350 on it falls on D, as the hint
        // shows.
        bar.measure(makeMeasureSpec(40, EXACTLY), makeMeasureSpec(1100, EXACTLY));
        bar.layout(0, 0, 40, 1100);
        touch(bar, MotionEvent.ACTION_DOWN, 10, 350);
        assertEquals("D", text(choose, R.id.tvSideBarHint));
        // Laying out again at 400 high, shorter than the list, makes the jump visible: the first
        // visible row is 3, 丁一凡, the first D name in the order above.
        lay(rv, 400);
        assertEquals(3, ((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition());
        touch(bar, MotionEvent.ACTION_UP, 10, 350);
        // Rows 1, 2, 2 and 3 work as follows: 白子涵 is ticked, 陈思远 is ticked and then unticked, and
        // 丁一凡 is ticked. This gives s102 and s104 in row order.
        Intent back = choose(new Intent(choose, ChooseStudentActivity.class), 1, 2, 2, 3);
        assertEquals(Arrays.asList("s102", "s104"), back.getStringArrayListExtra("ids"));
        assertEquals(Arrays.asList("白子涵", "丁一凡"), back.getStringArrayListExtra("names"));
        // Passing the result back in as the request restores both ticks; tapping row 3 again
        // unticks 丁一凡 and leaves only s102.
        back = choose(new Intent(choose, ChooseStudentActivity.class).putExtras(back), 3);
        assertEquals(Arrays.asList("s102"), back.getStringArrayListExtra("ids"));
        assertEquals(Arrays.asList("白子涵"), back.getStringArrayListExtra("names"));
    }

    /** Holding the label 2 s records a clip that shows as 00:02, plays with the icon animating, and is deleted. */
    @Test
    public void recordClipShowsPlaysAndDeletes() throws Exception {
        signIn();
        Activity pub = start(PublishiMedalActivity.class);
        click(pub.findViewById(R.id.ll_audio));
        IntentForResult req = shadowOf(pub).getNextStartedActivityForResult();
        Activity rec = recorder(req);
        TextView label = rec.findViewById(R.id.rc_audio_state_text);
        // Pressing the label starts recording and switches its text to the release hint.
        touch(label, MotionEvent.ACTION_DOWN, 10, 10);
        assertEquals("松开结束录音", label.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("28", text(rec, R.id.rc_audio_timer));
        touch(label, MotionEvent.ACTION_UP, 10, 10);
        assertTrue(rec.isFinishing());
        AudioBean clip = (AudioBean) shadowOf(rec).getResultIntent().getSerializableExtra("data");
        // Releasing after 2.5 s gives a duration of 2, so the duration holds whole seconds, which
        // the list shows as 00:02.
        assertEquals(2, clip.getDuration());
        assertTrue(clip.getFile().exists());
        shadowOf(pub).receiveResult(req.intent, RESULT_OK, shadowOf(rec).getResultIntent());
        RecyclerView audio = list(pub.getWindow().getDecorView(), R.id.rv_medal_audio);
        assertEquals(Arrays.asList("00:02", "删除"), texts(audio));
        // Media info of 1000 ms lets the shadow MediaPlayer play the clip to its end. The
        // animation is seen running at the touch, and stopped once 1500 ms have passed.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        touch(row(audio, 0).findViewById(R.id.content), MotionEvent.ACTION_DOWN, 5, 5);
        AnimationDrawable icon = (AnimationDrawable) row(audio, 0).findViewById(R.id.ivAudio).getBackground();
        assertTrue(icon.isRunning());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertFalse(icon.isRunning());
        click(row(audio, 0).findViewById(R.id.del));
        assertEquals(0, audio.getAdapter().getItemCount());
    }

    /** The criticism add tile opens the criticism library, five groups of its six; ticks move across rows; nothing picked sends nothing. */
    @Test
    public void criticismLibraryAndNothingPicked() throws Exception {
        MainActivity main = main();
        View medals = tab(main, "medal");
        click(medals.findViewById(R.id.btn_criticism));
        // Waiting for two names makes sure the criticism list has replaced the praise one before
        // row 2, its add tile, is tapped.
        waitFor(() -> names(medals).size() == 2);
        tapRow(list(medals, R.id.rv_medal_list), 2);
        Activity all = next(main);
        waitFor(() -> text(all, R.id.tv_title5).length() > 0);
        assertEquals(Arrays.asList("行为规范", "学习习惯", "生活习惯", "安全意识", "集体意识"), titles(all));
        // Confirming with nothing ticked toasts 请选择勋章, keeps the library open and shows no dialog,
        // so no request is made.
        click(((CustomTextView) all.findViewById(R.id.title_bar)).getRightTv());
        assertEquals("请选择勋章", toast());
        assertFalse(all.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ViewGroup first = all.findViewById(R.id.listview_pd);
        ViewGroup second = all.findViewById(R.id.listview_xy);
        // A tick in one group row clears a tick in another group, so the single choice spans the
        // whole library and not one row.
        click(first.getChildAt(0));
        click(second.getChildAt(1));
        assertEquals(View.INVISIBLE, tick(first.getChildAt(0)));
        assertEquals(View.VISIBLE, tick(second.getChildAt(1)));
    }

    /** No class or no student sends nothing; a refusal shows its msg and keeps the screen; criticism scores -1 by default; quitting 录音 adds no tile. */
    @Test
    public void publishBranchesAndRefusal() throws Exception {
        MainActivity main = main();
        View medals = tab(main, "medal");
        click(medals.findViewById(R.id.btn_criticism));
        waitFor(() -> names(medals).size() == 2);
        tapRow(list(medals, R.id.rv_medal_list), 0);
        Activity pub = next(main);
        // Criticism medals offer -1 to -5. With no score picked, -1 is sent, as the final record
        // 方雨桐 不守纪律 -1 shows.
        assertEquals(Arrays.asList("-1", "-2", "-3", "-4", "-5"), scores(pub));
        // Publishing with no student stops at a toast before any load dialog opens.
        click(pub.findViewById(R.id.tv_publish));
        assertEquals("请选择学生", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // With classid null, the student field only toasts and starts nothing; classid is set back
        // to c1 before a student is picked.
        App.getInstance().getUserBean().setClassid(null);
        click(pub.findViewById(R.id.lyt_student));
        assertEquals("请先选择班级", toast());
        assertNull(shadowOf(pub).getNextStartedActivity());
        menu(pub, 1);
        IntentForResult req = shadowOf(pub).getNextStartedActivityForResult();
        Activity record = Robolectric.buildActivity(RecordActivity.class, req.intent).setup().get();
        IntentForResult rec = shadowOf(record).getNextStartedActivityForResult();
        Activity quit = recorder(rec);
        // The quit's result code and data are handed on unchanged through RecordActivity to the
        // award screen, and the grid then still holds only the add cell.
        click(quit.findViewById(R.id.tv_quit));
        shadowOf(record).receiveResult(rec.intent, shadowOf(quit).getResultCode(), shadowOf(quit).getResultIntent());
        shadowOf(pub).receiveResult(req.intent, shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
        assertEquals(1, list(pub.getWindow().getDecorView(), R.id.recycler_photo).getAdapter().getItemCount());
        App.getInstance().getUserBean().setClassid("c1");
        click(pub.findViewById(R.id.lyt_student));
        req = shadowOf(pub).getNextStartedActivityForResult();
        shadowOf(pub).receiveResult(req.intent, RESULT_OK, new Intent()
                .putStringArrayListExtra("ids", new ArrayList<>(Arrays.asList("s105")))
                .putStringArrayListExtra("names", new ArrayList<>(Arrays.asList("方雨桐"))));
        // Calling Backend.start again before publishing makes the publish come back with 登录已失效,
        // while the screen stays open with no dialog. After signIn, the same publish succeeds.
        Backend.start(8686);
        click(pub.findViewById(R.id.tv_publish));
        waitFor(() -> "登录已失效".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(pub.isFinishing());
        signIn();
        click(pub.findViewById(R.id.tv_publish));
        waitFor(() -> records(main, 1).equals(Arrays.asList("方雨桐 不守纪律 -1")));
    }

    /** Too short and dragged-off holds bring no clip; 30 s stops by itself; the list takes three clips at most; the recorder's own start asks for its result. */
    @Test
    public void recordingShortCancelledTimedOutAndLimit() throws Exception {
        signIn();
        Activity pub = start(PublishiMedalActivity.class);
        click(pub.findViewById(R.id.ll_audio));
        IntentForResult req = shadowOf(pub).getNextStartedActivityForResult();
        Activity rec = recorder(req);
        // A 1000 ms hold is too short: there is no result data, the toast and the label both say
        // so, and the recorder closes.
        assertNull(hold(rec, 1000));
        assertEquals("录音时间太短", toast());
        assertEquals("录音时间太短", text(rec, R.id.rc_audio_state_text));
        assertTrue(rec.isFinishing());
        // A null result is handed back to check that the award screen takes it without adding a
        // clip.
        shadowOf(pub).receiveResult(req.intent, RESULT_OK, null);
        click(pub.findViewById(R.id.ll_audio));
        rec = recorder(shadowOf(pub).getNextStartedActivityForResult());
        TextView label = rec.findViewById(R.id.rc_audio_state_text);
        touch(label, MotionEvent.ACTION_DOWN, 10, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // Moving to y -500, above the label, switches to the cancel hint, and releasing there
        // finishes with no result data.
        touch(label, MotionEvent.ACTION_MOVE, 10, -500);
        assertEquals("松开手指，取消录音", label.getText().toString());
        touch(label, MotionEvent.ACTION_UP, 10, -500);
        assertTrue(rec.isFinishing());
        assertNull(shadowOf(rec).getResultIntent());
        for (int i = 0; i < 3; i++) {
            click(pub.findViewById(R.id.ll_audio));
            req = shadowOf(pub).getNextStartedActivityForResult();
            rec = recorder(req);
            touch(rec.findViewById(R.id.rc_audio_state_text), MotionEvent.ACTION_DOWN, 10, 10);
            // 31 s of holding passes the 30 s limit, so each recorder stops and finishes by
            // itself, and each clip shows as 00:30.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
            assertTrue(rec.isFinishing());
            shadowOf(pub).receiveResult(req.intent, RESULT_OK, shadowOf(rec).getResultIntent());
        }
        assertEquals(Arrays.asList("00:30", "删除", "00:30", "删除", "00:30", "删除"),
                texts(list(pub.getWindow().getDecorView(), R.id.rv_medal_audio)));
        // With three clips in the list, the audio button toasts and starts nothing.
        click(pub.findViewById(R.id.ll_audio));
        assertEquals("最多添加三个音频文件", toast());
        assertNull(shadowOf(pub).getNextStartedActivityForResult());
        // The recorder's static start, given GET_AUDIO, starts it for a result under that request
        // code.
        RecordAudioDialogActivity.startActivity(pub, PublishiMedalActivity.GET_AUDIO);
        assertEquals(PublishiMedalActivity.GET_AUDIO, shadowOf(pub).getNextStartedActivityForResult().requestCode);
    }

    /**
     * Every test that uses this begins from a medal tab showing its four praise medals.
     */
    private static MainActivity main() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class);
        waitFor(() -> names(tab(main, "medal")).size() == 4);
        return main;
    }

    /**
     * Fragments are looked up by tag; the tags used here are "medal" and "record".
     */
    private static View tab(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * Down time and event time are both now, and the event goes straight to the view. A hold is
     * therefore a DOWN, then time passing on the main looper, then an UP.
     */
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * A RecyclerView binds its rows only after measure and layout. This sets the width to exactly
     * 1080 and the height to the given value, then places the view at the origin.
     */
    private static RecyclerView lay(RecyclerView rv, int height) {
        rv.measure(makeMeasureSpec(1080, EXACTLY), makeMeasureSpec(height, EXACTLY));
        rv.layout(0, 0, 1080, height);
        return rv;
    }

    /**
     * Finds a RecyclerView under root and lays it out 1920 high, so its rows can be read.
     */
    private static RecyclerView list(View root, int id) {
        return lay(root.findViewById(id), 1920);
    }

    private static List<String> names(View medals) {
        return texts(list(medals, R.id.rv_medal_list));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> titles(Activity all) {
        List<String> out = new ArrayList<>();
        for (int id : new int[]{R.id.tv_title1, R.id.tv_title2, R.id.tv_title3, R.id.tv_title4, R.id.tv_title5}) {
            out.add(text(all, id));
        }
        return out;
    }

    /**
     * The visibility of the tile's check icon is VISIBLE when ticked and INVISIBLE otherwise, as
     * the library tests assert.
     */
    private static int tick(View medal) {
        return medal.findViewById(R.id.item_check_icon).getVisibility();
    }

    private static List<String> scores(Activity pub) {
        List<String> out = new ArrayList<>();
        for (int id : new int[]{R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5}) {
            out.add(text(pub, id));
        }
        return out;
    }

    /** The records the records tab holds, newest first. */
    private static List<MedalListResponse> recordData(MainActivity main) {
        return ((MedalListAdapter) ((RecyclerView) tab(main, "record")
                .findViewById(R.id.rv_medal_record)).getAdapter()).getData();
    }

    /** The first n records the records tab shows, as "student medal score", sorted. */
    private static List<String> records(MainActivity main, int n) {
        List<String> out = new ArrayList<>();
        List<MedalListResponse> data = recordData(main);
        // The loop stops at the data's size when fewer than n records are held.
        for (int i = 0; i < n && i < data.size(); i++) {
            out.add(data.get(i).getStudent_name() + " " + data.get(i).getMedal_name() + " " + data.get(i).getScore());
        }
        // Natural-order sorting makes the result independent of the order in which the records
        // were stored.
        out.sort(null);
        return out;
    }

    /** Opens ChooseStudentActivity with the request, taps the rows in turn and confirms; its result. */
    private static Intent choose(Intent request, int... rows) {
        Activity choose = Robolectric.buildActivity(ChooseStudentActivity.class, request).setup().get();
        RecyclerView rv = choose.findViewById(R.id.rv);
        // Waits until the 12 students are loaded, so the tapped rows exist.
        waitFor(() -> rv.getAdapter().getItemCount() == 12);
        for (int i : rows) {
            View row = row(rv, i);
            // Each tap must flip the row's checkbox, which also checks ticks restored from a
            // request that carries an earlier result.
            boolean ticked = row.findViewById(R.id.iv_checkbox).getVisibility() == View.VISIBLE;
            row.performClick();
            assertEquals(!ticked, row.findViewById(R.id.iv_checkbox).getVisibility() == View.VISIBLE);
        }
        // The title bar's right text confirms the choice, and the picker must then finish with
        // RESULT_OK.
        click(((CustomTextView) choose.findViewById(R.id.title_bar)).getRightTv());
        assertTrue(choose.isFinishing());
        assertEquals(RESULT_OK, shadowOf(choose).getResultCode());
        return shadowOf(choose).getResultIntent();
    }

    /** Taps the grid's add cell and the add-media menu's item. */
    private static void menu(Activity pub, int item) {
        RecyclerView grid = list(pub.getWindow().getDecorView(), R.id.recycler_photo);
        // The last grid cell is the add cell, however many items have been added.
        click(row(grid, grid.getAdapter().getItemCount() - 1));
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ListView items = menu.findViewById(R.id.listview);
        // Checks the menu order, so item 0 stays the picture choice and item 1 the 录音 choice that
        // callers rely on.
        assertEquals("录音", items.getAdapter().getItem(1));
        items.performItemClick(null, item, item);
    }

    /**
     * Writes three bytes to a file of this name in the app's cache dir and returns it, to serve as
     * the picked picture.
     */
    private static File file(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{1, 2, 3});
        }
        return f;
    }

    /**
     * Builds the recorder dialog activity from the intent its caller started it with.
     */
    private static Activity recorder(IntentForResult req) {
        return Robolectric.buildActivity(RecordAudioDialogActivity.class, req.intent).setup().get();
    }

    /** Holds the record label for ms and releases it; the recorder's result data. */
    private static Intent hold(Activity rec, long ms) {
        View label = rec.findViewById(R.id.rc_audio_state_text);
        touch(label, MotionEvent.ACTION_DOWN, 10, 10);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        touch(label, MotionEvent.ACTION_UP, 10, 10);
        // Null when the recorder returned no data, as after a too-short hold.
        return shadowOf(rec).getResultIntent();
    }
}
