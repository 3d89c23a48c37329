/*
 * Exercises the me tab's unread badge, the notice list and the self-proof evaluation dialog under
 * Robolectric against Backend. evaluateSelfProof steps MainActivity, NoticeListActivity and
 * SelfProveActivity through pause, stop, restart and resume by hand, in the order a real back
 * stack would, so reloads on resume can be checked. post calls Backend directly, both to check
 * what an evaluation stored and to change the unread count without the app.
 */
package com.dalvolor.zhsz.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.dalvolor.zhsz.AppTestBase;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.ui.activity.MainActivity;
import com.dalvolor.zhsz.ui.activity.MedalDertailActivity;
import com.dalvolor.zhsz.ui.activity.NoticeListActivity;
import com.dalvolor.zhsz.ui.activity.SelfProveActivity;
import com.dalvolor.zhsz.ui.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The me tab, the notice list, evaluating a self-proof. */
public class NoticeJobsTest extends AppTestBase {

    /**
     * Clicks the me radio button to show the tab and returns its unread badge.
     */
    private static TextView meTab(MainActivity main) {
        main.findViewById(R.id.rb_me).performClick();
        return main.findViewById(R.id.tv_notice_count);
    }

    /**
     * The resource id the ImageView's drawable was created from, so images can be compared by
     * resource.
     */
    private static int resId(Activity activity, int viewId) {
        return shadowOf(((ImageView) activity.findViewById(viewId)).getDrawable()).getCreatedFromResId();
    }

    /** The me tab shows the teacher and the unread badge; its rows open notices and settings. */
    @Test
    public void meTabShowsTeacherBadgeAndOpens() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class);
        TextView badge = meTab(main);
        waitFor(badge::isShown);
        // The badge shows 5 unread, and the teacher's name, sex icon and default avatar come from
        // the signed-in user.
        assertEquals("5", badge.getText().toString());
        assertEquals("王老师", ((TextView) main.findViewById(R.id.tv_username)).getText().toString());
        assertEquals(R.mipmap.women, resId(main, R.id.img_sex));
        assertEquals(R.mipmap.login_icon_avatar_default, resId(main, R.id.img_icon));
        main.findViewById(R.id.lyt_notice).performClick();
        assertEquals(NoticeListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.lyt_setting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Notices 10 a page, read marks, load more to the end (again after a failed one), pull down; a notice opens the detail or the evaluation. */
    @Test
    public void noticeListPagesAndOpens() throws Exception {
        signIn();
        NoticeListActivity notices = start(NoticeListActivity.class);
        RecyclerView list = notices.findViewById(R.id.rv_notice);
        BGARefreshLayout refresh = notices.findViewById(R.id.refresh_layout);
        // A page holds 10 notices; row 0 is unread and row 5 is read.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(Arrays.asList("刘欣怡", "未读", "我整理了自己的书桌", "2025-05-16 18:50"), texts(row(list, 0)));
        assertEquals("已读", texts(row(list, 5)).get(1));
        // After the failed load-more set up by failLoadMore, another load-more still brings the
        // list to its 12 notices.
        failLoadMore(refresh);
        refresh.beginLoadingMore();
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        // With all 12 loaded, a further load-more only toasts 到底了.
        refresh.beginLoadingMore();
        assertEquals("到底了", toast());
        // Pulling down reloads page one, so the list goes back to 10.
        refresh.beginRefreshing();
        waitFor(() -> list.getAdapter().getItemCount() == 10);

        // Row 8 is a medal notice and opens the medal detail with its score id; row 0 is a
        // self-proof and opens the evaluation with its id and the student id.
        tapRow(list, 8);
        Intent detail = shadowOf(notices).getNextStartedActivity();
        assertEquals(MedalDertailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("ms005", detail.getStringExtra("medal_score_id"));
        tapRow(list, 0);
        Intent self = shadowOf(notices).getNextStartedActivity();
        assertEquals(SelfProveActivity.class.getName(), self.getComponent().getClassName());
        assertEquals(Arrays.asList("sp12", "s109"), Arrays.asList(self.getStringExtra("id"), self.getStringExtra("student_id")));
    }

    /** Evaluating from the notice list; the list reloads it read, the badge drops by one on return. */
    @Test
    public void evaluateSelfProof() throws Exception {
        signIn();
        ActivityController<MainActivity> mainC = Robolectric.buildActivity(MainActivity.class).setup();
        TextView badge = meTab(mainC.get());
        waitFor(() -> "5".equals(badge.getText().toString()));
        mainC.get().findViewById(R.id.lyt_notice).performClick();
        ActivityController<NoticeListActivity> listC =
                Robolectric.buildActivity(NoticeListActivity.class, shadowOf(mainC.get()).getNextStartedActivity());
        // Main is paused, the list is set up, then main is stopped, as in a real launch, so main
        // comes back later through restart.
        mainC.pause();
        listC.setup();
        mainC.stop();
        RecyclerView list = listC.get().findViewById(R.id.rv_notice);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        tapRow(list, 0);
        ActivityController<SelfProveActivity> selfC =
                Robolectric.buildActivity(SelfProveActivity.class, shadowOf(listC.get()).getNextStartedActivity());
        // The list is paused but not stopped, because the evaluation is a floating window that
        // leaves it visible.
        listC.pause();
        SelfProveActivity self = selfC.setup().get();
        assertTrue(self.getWindow().isFloating());

        ((EditText) self.findViewById(R.id.et_comment)).setText("书桌很整洁");
        self.findViewById(R.id.rb_score3).performClick();
        self.findViewById(R.id.btn_submit).performClick();
        waitFor(self::isFinishing);
        assertTrue(ShadowToast.showedToast("评价成功"));
        // The dialog is paused, the list resumed, then the dialog stopped; the list's resume
        // reloads row 0 as read.
        selfC.pause();
        listC.resume();
        selfC.stop().destroy();
        waitFor(() -> "已读".equals(texts(row(list, 0)).get(1)));
        // Queries the newest self-proof to confirm that the comment and the score 3 from rb_score3
        // were stored.
        assertTrue(post("appapi/selfProve/querySelfProveByTime", "teacherId", "1001", "curpage", "1", "pagesize", "1")
                .contains("\"comment\":\"书桌很整洁\",\"score\":\"3\""));

        listC.pause();
        // Restarting and resuming main reloads the badge, which is now one less at 4.
        mainC.restart().resume();
        listC.stop().destroy();
        waitFor(() -> "4".equals(badge.getText().toString()));
    }

    /** The badge reloads each time the tab is shown and hides at 0. */
    @Test
    public void badgeReloadsWhenShownAndHidesAtZero() throws Exception {
        signIn();
        MainActivity main = start(MainActivity.class);
        TextView badge = meTab(main);
        waitFor(() -> "5".equals(badge.getText().toString()));
        // sp12 is evaluated on Backend directly, and moving off the me tab and back brings the
        // badge to 4 without restarting anything.
        post("appapi/selfProve/evaluateStudentSelfByTeacher", "studentSelfId", "sp12", "comment", "好", "score", "1");
        main.findViewById(R.id.rb_record).performClick();
        meTab(main);
        waitFor(() -> "4".equals(badge.getText().toString()));
        // Evaluating the four remaining unread self-proofs brings the count to 0, and the badge is
        // then hidden.
        for (String id : new String[]{"sp08", "sp09", "sp10", "sp11"}) {
            post("appapi/selfProve/evaluateStudentSelfByTeacher", "studentSelfId", id, "comment", "好", "score", "1");
        }
        main.findViewById(R.id.rb_medal).performClick();
        meTab(main);
        waitFor(() -> badge.getVisibility() == View.GONE);
    }

    /** An empty comment toasts and sends nothing; a refused evaluation shows its msg, closes the dialog, stays open. */
    @Test
    public void evaluationNeedsCommentAndShowsRefusal() throws Exception {
        signIn();
        NoticeListActivity host = start(NoticeListActivity.class);
        SelfProveActivity.startActivity(host, "0", "sp12", 1, "s109");
        Activity self = next(host);
        self.findViewById(R.id.btn_submit).performClick();
        // An empty comment stops at a toast, and the unread count stays at 5, so nothing was sent.
        assertEquals("请输入评价内容", toast());
        assertFalse(self.isFinishing());
        assertTrue(post("appapi/selfProve/queryUnRedSelfProveCount", "teacherId", "1001").contains("\"noticeCount\":5"));

        // sp99 is refused with 自证不存在; the dialog closes and the evaluation screen stays open.
        SelfProveActivity.startActivity(host, "0", "sp99", 1, "s109");
        Activity refused = next(host);
        ((EditText) refused.findViewById(R.id.et_comment)).setText("很好");
        refused.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "自证不存在".equals(toast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(refused.isFinishing());
    }
}
