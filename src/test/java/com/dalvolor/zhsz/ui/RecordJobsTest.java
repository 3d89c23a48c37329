/*
 * Drives the records tab of MainActivity under Robolectric and checks row counts, row texts and
 * toasts after paging, pull down, revoking and reloading. Every test first calls openRecords,
 * which signs in, switches to the tab and waits until the first page of 10 rows is shown. The
 * fields main, list and refresh are set only there, so count and revoke must not be called before
 * it. The tests change what the app's next load sees by calling the backend directly with post (an
 * award, a revocation) and then act through the list, the refresh layout and the revoke popup.
 */
package com.dalvolor.zhsz.ui;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chaychan.uikit.refreshlayout.BGARefreshLayout;
import com.dalvolor.zhsz.AppTestBase;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.event.RefreshPublishMedalSucEvent;
import com.dalvolor.zhsz.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The records tab (pages, pull down, load more, revoke) and the medal detail. */
public class RecordJobsTest extends AppTestBase {

    private MainActivity main;
    private RecyclerView list;
    private BGARefreshLayout refresh;

    /**
     * The fragment is looked up by its tag "record" after the radio button click; the code waits
     * for it to be visible before calling getView, because a fragment's view is null until it has
     * been created.
     */
    private void openRecords() throws Exception {
        signIn();
        main = start(MainActivity.class);
        main.findViewById(R.id.rb_record).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentByTag("record").isVisible());
        View tab = main.getSupportFragmentManager().findFragmentByTag("record").getView();
        list = tab.findViewById(R.id.rv_medal_record);
        refresh = tab.findViewById(R.id.refresh_layout);
        // Waiting for exactly 10 rows means the first page has arrived, so each test starts from
        // the same loaded list.
        waitFor(() -> count() == 10);
    }

    private int count() {
        return list.getAdapter().getItemCount();
    }

    /**
     * Clicks the revoke label in the given row and returns the newest popup Robolectric recorded,
     * after asserting it is showing, so the caller can press yes or no in its content view.
     */
    private PopupWindow revoke(int position) {
        row(list, position).findViewById(R.id.tv_revocation).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        return pop;
    }

    /** Newest first 10 a page, load more to the end (again after a failed one), pull down, and revoking a record. */
    @Test
    public void recordsPageLoadMoreRefreshAndRevoke() throws Exception {
        openRecords();
        // Row texts come in display order; index 2 is the recipient text, which the later checks
        // use to tell which record is at a row.
        assertEquals(Arrays.asList("积极发言", "1分 ", "给王子豪", "积极发言", "2025-05-16  11:10", "撤销"), texts(row(list, 0)));
        failLoadMore(refresh);
        refresh.beginLoadingMore();
        // Reaching 12 after the failed attempt shows the failure did not skip a page: the class
        // has 12 records, 10 on the first page and the last 2 here.
        waitFor(() -> count() == 12);
        assertEquals("给安若溪", texts(row(list, 11)).get(2));
        // With every record already shown, another load more adds no rows and only shows the
        // end-of-list toast.
        refresh.beginLoadingMore();
        assertEquals("到底了", toast());
        // Pulling down reloads from the first page, so the list drops from 12 back to 10 rows, and
        // the refresh indicator must have been cleared.
        refresh.beginRefreshing();
        waitFor(() -> count() == 10);
        assertFalse(refresh.isRefreshing());

        PopupWindow pop = revoke(0);
        pop.getContentView().findViewById(R.id.yes).performClick();
        waitFor(() -> "撤销成功".equals(toast()));
        assertFalse(pop.isShowing());
        // The confirmed revoke removes the row locally without a reload: 10 becomes 9.
        assertEquals(9, count());
        // A fresh pull down fills 10 rows again from the 11 remaining records. The new first row
        // is the next newest record, which shows the revoked one is gone on the server too.
        refresh.beginRefreshing();
        waitFor(() -> count() == 10);
        assertEquals("给刘欣怡", texts(row(list, 0)).get(2));
    }

    /** A row opens the detail of its record; the title bar's back returns. */
    @Test
    public void rowOpensItsDetail() throws Exception {
        openRecords();
        row(list, 1).performClick();
        // Row 1 is the second newest record, so its detail must show record number ms011. Clicking
        // the title bar's first child acts as back and finishes the detail.
        Activity detail = next(main);
        assertTrue(texts(detail.getWindow().getDecorView()).contains("记录编号：ms011"));
        ((ViewGroup) detail.findViewById(R.id.title_bar)).getChildAt(0).performClick();
        assertTrue(detail.isFinishing());
    }

    /** Revoke: 取消 closes and sends nothing; a record gone meanwhile shows the refusal, closes, keeps the row. */
    @Test
    public void revokeCancelledOrRefused() throws Exception {
        openRecords();
        PopupWindow pop = revoke(0);
        pop.getContentView().findViewById(R.id.no).performClick();
        assertFalse(pop.isShowing());
        // Asking the server for a single-item first page returns the newest record; ms012 still
        // being there proves that cancelling sent no revoke.
        assertTrue(post("appapi/medal/queryMedalByTime", "classId", "c1", "curpage", "1", "pagesize", "1").contains("ms012"));

        // Revoking ms012 behind the app's back leaves its first row stale, so the app's own revoke
        // then gets the server's refusal "记录不存在".
        post("schoolApi/revocationMedal", "id", "ms012", "teacherId", "1001");
        pop = revoke(0);
        pop.getContentView().findViewById(R.id.yes).performClick();
        waitFor(() -> "记录不存在".equals(toast()));
        assertFalse(pop.isShowing());
        // On refusal the list is left as it was: still 10 rows, with the same recipient in the
        // first row.
        assertEquals(10, count());
        assertEquals("给王子豪", texts(row(list, 0)).get(2));
    }

    /** A new award elsewhere (RefreshPublishMedalSucEvent) reloads from page 1, newest first, paging anew. */
    @Test
    public void newAwardReloadsFromFirstPage() throws Exception {
        openRecords();
        // Paging to 12 rows first means the reload below must reset the page counter, not just
        // append.
        refresh.beginLoadingMore();
        waitFor(() -> count() == 12);
        // The award adds one new record for the class, which is newest by time, making 13 in all.
        post("appapi/medal/awardMedalToStudent", "teacherId", "1001", "medalId", "p07", "studentIds", "s102",
                "classId", "c1", "score", "2", "description", "接力跑第一", "source", "1");
        EventBus.getDefault().post(new RefreshPublishMedalSucEvent());
        // The event makes the tab reload from page 1, so the count falls from 12 to 10 and the new
        // award is on top.
        waitFor(() -> count() == 10);
        assertEquals(Arrays.asList("运动达人", "2分 ", "给白子涵"), texts(row(list, 0)).subList(0, 3));
        refresh.beginLoadingMore();
        // Paging afresh after the reload, the second page brings the last 3 of the 13 records: 10
        // + 3 = 13.
        waitFor(() -> count() == 13);
    }
}
