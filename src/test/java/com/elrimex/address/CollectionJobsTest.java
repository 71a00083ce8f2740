/*
 * Tests the collection list: paging ten at a time through a footer, opening a row's goods,
 * swipe-to-delete through a popup, the empty view after a refresh, and retrying a failed page.
 * Gestures are raw touch events sent to the DeleteListView at chosen coordinates. Item counts come
 * from the adapter wrapped inside the header/footer adapter, so the header and footer rows are not
 * counted. Extra collections are added on the server for the buyer's uid before a screen opens.
 */
package com.elrimex.address;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.StandInTest;
import com.elrimex.activity.CollectionListActivity;
import com.elrimex.activity.NewGoodsDetailActivity;
import com.elrimex.server.ShopServer;
import com.elrimex.view.DeleteListView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My collection: paging, opening a goods, swipe to delete and the empty view. */
public class CollectionJobsTest extends StandInTest {

    private String uid;

    @Before
    public void login() {
        // as on a phone used by touch: no row is kept selected, so the list stays at its top
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        loginAs("buyer01", "secret123");
        uid = server.account.users.get("buyer01").getString("uid");
    }

    static int rows(DeleteListView list) {
        // The list wraps its items with a header and a footer, so only the wrapped adapter gives
        // the item count.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    static void touch(DeleteListView list, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and a meta state of 0 means no modifier keys.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Pulls the list down from its top. */
    static void pullToRefresh(DeleteListView list) {
        // Pull-to-refresh only starts from the top, so the first row must be showing. The drag
        // runs down from y 5 to y 400 and is released there.
        assertEquals(0, list.getFirstVisiblePosition());
        touch(list, MotionEvent.ACTION_DOWN, 30, 5);
        touch(list, MotionEvent.ACTION_MOVE, 30, 400);
        touch(list, MotionEvent.ACTION_UP, 30, 400);
    }

    @Test
    public void pagesLoadTenAtATimeAndARowOpensItsGoods() {
        // Goods 3 to 12 add ten collections to the buyer's two seeded ones, 12 in all. The first
        // page holds 10 and the second holds 2.
        for (int goods = 3; goods <= 12; goods++) server.address.collect(uid, String.valueOf(goods));
        CollectionListActivity a = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
        DeleteListView list = a.findViewById(R.id.list);
        waitUntil(() -> rows(list) == 10);
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        ((ViewGroup) footer).getChildAt(0).performClick();
        waitUntil(() -> rows(list) == 12);
        // A second page shorter than ten hides the load-more text.
        assertEquals(View.GONE, ((ViewGroup) footer).getChildAt(0).getVisibility());

        // Position 0 is the header, so position 12 is the twelfth and last item. The test expects
        // that item to be goods "1".
        View row = list.getAdapter().getView(12, null, list);
        assertEquals(server.search.goods("1").getString("name"), ((TextView) row.findViewById(R.id.good_name)).getText());
        row.findViewById(R.id.all_rel).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(NewGoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("goodId"));

        // a refresh brings back the first page and loading more with it
        pullToRefresh(list);
        waitUntil(() -> rows(list) == 10);
        // The refresh reloads only the first page, and the load-more text shows again.
        assertEquals(View.VISIBLE, ((ViewGroup) footer).getChildAt(0).getVisibility());
    }

    @Test
    public void swipeDeletesARowAndRefreshShowsTheEmptyView() {
        CollectionListActivity a = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
        DeleteListView list = a.findViewById(R.id.list);
        // Waits for the item views to be laid out as well, because the swipe aims at a child's
        // on-screen position.
        waitUntil(() -> rows(list) == 2 && list.getChildCount() > 2);
        for (int left = 2; left > 0; left--) {
            // While the list is at its top, child 1 is the first item below the header.
            View first = list.getChildAt(1 - list.getFirstVisiblePosition());
            float y = first.getTop() + first.getHeight() / 2f;
            // a left swipe that starts on the row's picture, then the popup's delete button
            touch(list, MotionEvent.ACTION_DOWN, 60, y);
            touch(list, MotionEvent.ACTION_MOVE, 10, y);
            touch(list, MotionEvent.ACTION_UP, 10, y);
            shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                    .findViewById(R.id.popupwindow_btn).performClick();
            // Copied into a final local so the lambda can read it.
            int expected = left - 1;
            waitUntil(() -> rows(list) == expected);
            assertEquals("删除成功!", latestToast());
        }
        assertFalse(server.address.isCollected(uid, "1") || server.address.isCollected(uid, "2"));

        pullToRefresh(list);
        // With no collections left, the refresh hides the list and shows the empty layout.
        waitUntil(() -> a.findViewById(R.id.nothing_lay).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        for (int goods = 3; goods <= 12; goods++) server.address.collect(uid, String.valueOf(goods));
        CollectionListActivity a = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
        DeleteListView list = a.findViewById(R.id.list);
        waitUntil(() -> rows(list) == 10);
        List<String> asked = new CopyOnWriteArrayList<>();
        // Replaces the list route, so every later page request is recorded and fails with a server
        // message.
        server.route("user/collect/list", r -> {
            asked.add(r.get("page"));
            throw new ShopServer.Failure("网络繁忙");
        });
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        TextView more = (TextView) ((ViewGroup) footer).getChildAt(0);
        for (int tap = 1; tap <= 2; tap++) {
            more.performClick();
            int expected = tap;
            // the reply has ended the load, so the next tap asks again
            waitUntil(() -> asked.size() == expected && more.getText().toString().equals("加载更多"));
        }
        // Both taps asked for page 2, so a failed load does not move on to the next page.
        assertEquals(Arrays.asList("2", "2"), asked);
    }

    @Test
    public void aSwipeBelowTheRowsAfterATapOnARowOpensNoDeletePopup() {
        CollectionListActivity a = Robolectric.buildActivity(CollectionListActivity.class).setup().get();
        DeleteListView list = a.findViewById(R.id.list);
        waitUntil(() -> rows(list) == 2 && list.getChildCount() > 2);
        View first = list.getChildAt(1 - list.getFirstVisiblePosition());
        float y = first.getTop() + first.getHeight() / 2f;
        touch(list, MotionEvent.ACTION_DOWN, 60, y);
        touch(list, MotionEvent.ACTION_UP, 60, y);
        // A point 20 pixels below the last child, still inside the list, where there is no row.
        float below = list.getChildAt(list.getChildCount() - 1).getBottom() + 20;
        assertTrue(below < list.getHeight());
        touch(list, MotionEvent.ACTION_DOWN, 60, below);
        touch(list, MotionEvent.ACTION_MOVE, 10, below);
        touch(list, MotionEvent.ACTION_UP, 10, below);
        // No popup was opened, so a swipe below the rows does not act on the row tapped before.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }
}
