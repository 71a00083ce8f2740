/*
 * Robolectric tests for the find tab's shop list, its sort and area drop-downs, and the shops map
 * it opens. Each test builds the fragment, either in a plain host through openFindTab or through
 * MainActivity's tab. It then moves the main looper forward so the list's delayed pull-down fires,
 * and waits for rows before tapping views and checking texts, footer labels and started intents.
 * The fields host, find and list are set before any view, row or footer helper runs, and those
 * helpers read them. ShopPagesTest imports the static advance and click helpers.
 */
package com.elrimex.shops;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.elrimex.R;
import com.elrimex.StandInTest;
import com.elrimex.activity.FindMapActivity;
import com.elrimex.activity.MainActivity;
import com.elrimex.activity.NewGoodsDetailActivity;
import com.elrimex.activity.ShopActivity;
import com.elrimex.bean.MapPoint;
import com.elrimex.fragment.FindFragment;
import com.elrimex.server.ShopServer;
import com.elrimex.view.pullrefreshview.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The find tab (FindFragment) and the shops map it opens. */
public class FindShopsTest extends StandInTest {

    /**
     * Read for started intents in later checks; only openFindTab sets it, so tests that go through
     * MainActivity leave it null.
     */
    private FragmentActivity host;
    private FindFragment find;
    private ListView list;

    /** Adds the find tab to a plain host, as MainActivity's tab 3 adds it. */
    private void openFindTab() {
        // setup() takes the activity through create, start and resume, so its fragment manager can
        // commit at once.
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        find = new FindFragment();
        // commitNow attaches the fragment synchronously, so its view exists before findViewById
        // runs below; "train" is the same tag the first test uses to find the fragment that
        // MainActivity adds.
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, find, "train").commitNow();
        // The pull-to-refresh widget wraps a ListView, and every row and footer helper reads that
        // inner list.
        list = ((PullToRefreshListView) view(R.id.lv)).getRefreshableView();
    }

    /** Lets the list's delayed pull-down start, then waits for its first page. */
    private void loadFirstPage() {
        // 600 ms of looper time lets the delayed pull-down fire, and waitUntil then polls until
        // the first page of 10 shop rows has arrived.
        advance(600);
        waitUntil(() -> rows() == 10);
    }

    static void advance(long ms) {
        // Moves the main looper's clock forward by ms and runs every task that falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A tap, then the idle that re-arms ButterKnife's debounced clicks. */
    static void click(View view) {
        // performClick returns true only when a click listener handled the tap, so tapping a view
        // with no listener fails here.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        return find.getView().findViewById(id);
    }

    private ListAdapter rowsAdapter() {
        // The list has a header and a footer, so its adapter is a HeaderViewListAdapter;
        // unwrapping it gives the shop rows alone.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    private int rows() {
        // Before the first load the adapter is null or not yet wrapped, and instanceof is false
        // for null, so this returns 0 and waitUntil keeps polling rather than throwing.
        return list.getAdapter() instanceof HeaderViewListAdapter ? rowsAdapter().getCount() : 0;
    }

    private String rowText(int row, int id) {
        // Passing null as convertView inflates a fresh row for that position, so reading it leaves
        // the list's own children untouched.
        return ((TextView) rowsAdapter().getView(row, null, list).findViewById(id)).getText().toString();
    }

    private String footer() {
        // The footer is the last position of the wrapping adapter and is itself a TextView, e.g.
        // "加载更多" while more pages remain and "加载完毕" once all are loaded.
        return ((TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getText().toString();
    }

    private static String customToastText() {
        // The toast uses a custom layout, so its text is read from the R.id.textView inside its
        // view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textView)).getText().toString();
    }

    @Test
    public void findTabListsNearbyShopsPageByPage() throws Exception {
        // Checking the btn_train radio button switches MainActivity to the find tab, and idle()
        // runs the fragment transaction that adds it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.btn_train)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idle();
        find = (FindFragment) main.getSupportFragmentManager().findFragmentByTag("train");
        list = ((PullToRefreshListView) view(R.id.lv)).getRefreshableView();
        loadFirstPage();
        // Position 0 of the wrapping adapter is the header, which holds the location line and the
        // six-item best-seller RecyclerView.
        View head = list.getAdapter().getView(0, null, list);
        assertEquals("当前位置:山东省济南市", ((TextView) head.findViewById(R.id.loc)).getText().toString());
        assertEquals(6, ((RecyclerView) head.findViewById(R.id.rlv)).getAdapter().getItemCount());
        // 智能排序: best rated first, the nearer of two 5-star shops before the other
        assertEquals("大明湖果品", rowText(0, R.id.title));
        assertEquals("本店销量: 2100", rowText(0, R.id.count));
        assertEquals("加载更多", footer());

        PullToRefreshListView ptr = (PullToRefreshListView) view(R.id.lv);
        int total = list.getAdapter().getCount();
        // Passing first visible 0 with the visible count equal to the total count reports the last
        // item as on screen, which starts the next page; 13 rows means that page added 3 and ended
        // the list.
        ptr.onScroll(list, 0, total, total);
        waitUntil(() -> rows() == 13);
        assertEquals("加载完毕", footer());
    }

    @Test
    public void sortAndAreaDropDownsReloadTheList() {
        openFindTab();
        loadFirstPage();
        click(view(R.id.order_parent));
        assertEquals(View.VISIBLE, view(R.id.orderLvView).getVisibility());
        ((ListView) view(R.id.orderLv)).performItemClick(null, 2, 2);
        assertEquals(View.GONE, view(R.id.orderLvView).getVisibility());
        assertEquals("离我最近", ((TextView) view(R.id.order)).getText().toString());
        advance(600);
        waitUntil(() -> "泉城数码".equals(rowText(0, R.id.title)));
        // Distances such as "0.49km" are stripped of "km" and checked pairwise, so every row is no
        // farther than the row after it.
        for (int i = 1; i < rows(); i++) {
            assertTrue(Double.valueOf(rowText(i - 1, R.id.distance).replace("km", ""))
                    <= Double.valueOf(rowText(i, R.id.distance).replace("km", "")));
        }

        click(view(R.id.area_parent));
        assertEquals(View.VISIBLE, view(R.id.areaLvView).getVisibility());
        ((ListView) view(R.id.areaLv)).performItemClick(null, 3, 3);
        assertEquals("槐荫区", ((TextView) view(R.id.area)).getText().toString());
        advance(600);
        waitUntil(() -> rows() == 2);
        assertEquals("加载完毕", footer());

        // 附近(1000m) in 槐荫区 holds no shop
        click(view(R.id.order_parent));
        ((ListView) view(R.id.orderLv)).performItemClick(null, 3, 3);
        advance(600);
        // An empty result shows 0 rows and puts "暂无相关数据" in the footer instead of a load label.
        waitUntil(() -> rows() == 0 && "暂无相关数据".equals(footer()));

        // the dim background, and back (missView), close an open drop-down
        click(view(R.id.order_parent));
        // orderLvView is the dim backdrop behind the open list, and tapping it closes the
        // drop-down.
        click(view(R.id.orderLvView));
        assertEquals(View.GONE, view(R.id.orderLvView).getVisibility());
        click(view(R.id.area_parent));
        // missView returns false when it closed an open drop-down and true when none was open, so
        // back only leaves once nothing is showing.
        assertFalse(find.missView());
        assertEquals(View.GONE, view(R.id.areaLvView).getVisibility());
        assertTrue(find.missView());
    }

    @Test
    public void bestSellerAndShopRowOpenTheirPages() {
        openFindTab();
        loadFirstPage();
        // The extra 100 ms lets the header's RecyclerView lay out, so getChildAt(0) below returns
        // a real item.
        advance(100);
        RecyclerView sales = list.getChildAt(0).findViewById(R.id.rlv);
        click(sales.getChildAt(0));
        Intent goods = shadowOf(host).getNextStartedActivity();
        assertEquals(NewGoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("11", goods.getStringExtra("goodId")); // 坚果礼盒, the most sold
        assertEquals("1", goods.getStringExtra("courier"));

        // List position 1 is the first shop row because position 0 is the header, so it matches
        // rowText(0), shop 202; its "distances" extra omits "km".
        list.performItemClick(null, 1, 1);
        Intent shop = shadowOf(host).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("202", shop.getStringExtra("shopId"));
        assertEquals(rowText(0, R.id.distance), shop.getStringExtra("distances") + "km");
    }

    @Test
    public void rowReusedForAShopWithoutLogoDropsTheEarlierLogo() {
        // Gives shop 202 a logo loaded from a drawable resource, so the row has an image that
        // later rebinding must drop.
        server.shops.shop("202").put("logo", "drawable://" + R.drawable.indicator);
        openFindTab();
        loadFirstPage();
        View row = rowsAdapter().getView(0, null, list); // 大明湖果品, shop 202
        ImageView icon = row.findViewById(R.id.icon);
        waitUntil(() -> icon.getDrawable() != null);
        // Rebinding the same view to row 1 checks that the icon is cleared rather than left
        // showing shop 202's logo.
        rowsAdapter().getView(1, row, list);
        assertNull(icon.getDrawable());
    }

    @Test
    public void failedListCallEndsTheLoadingDialog() {
        // The latch holds the request until the loading dialog has been seen showing, so the check
        // below cannot race the failure.
        CountDownLatch shown = new CountDownLatch(1);
        server.route("agency/position", r -> {
            try {
                shown.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            // The failure must still dismiss the dialog, and the list stays empty.
            throw new ShopServer.Failure("维护中");
        });
        openFindTab();
        advance(600);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        shown.countDown();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, rows());
    }

    @Test
    public void mapShowsTheShopsAndFollowsMarkerTaps() {
        openFindTab();
        // Tapping the map before any data arrives only shows the "数据获取中" toast and starts no
        // activity.
        click(view(R.id.findMap));
        assertEquals("数据获取中", customToastText());
        loadFirstPage();
        Intent[] started = new Intent[1];
        // The map opens only once its points are ready, so each poll taps again; the array lets
        // the lambda hand the started intent out.
        waitUntil(() -> {
            click(view(R.id.findMap));
            return (started[0] = shadowOf(host).getNextStartedActivity()) != null;
        });
        ArrayList<MapPoint> points = started[0].getParcelableArrayListExtra("points");
        assertEquals(12, points.size()); // the shops within 5 km

        FindMapActivity map = Robolectric.buildActivity(FindMapActivity.class, started[0]).setup().get();
        BaiduMap baiduMap = ((MapView) map.findViewById(R.id.mMapView)).getMap();
        TextView name = map.findViewById(R.id.shopName);
        assertEquals(12, baiduMap.getMarkers().size());
        assertEquals("泉城数码店铺", name.getText().toString());
        // The map starts centred on the first point at zoom 16.
        assertEquals(Double.valueOf(points.get(0).getLat()), baiduMap.getMapStatus().target.latitude, 1e-9);
        assertEquals(16f, baiduMap.getMapStatus().zoom, 0f);

        // Tapping the fourth marker fills the bottom card with that point's name and address, and
        // tapping the card opens that shop.
        assertTrue(baiduMap.tapMarker(baiduMap.getMarkers().get(3)));
        assertEquals(points.get(3).getUser_name() + "店铺", name.getText().toString());
        assertEquals(points.get(3).getContent(), ((TextView) map.findViewById(R.id.shopAddr)).getText().toString());
        click(map.findViewById(R.id.mapButtomView));
        assertEquals(points.get(3).getUser_id(), shadowOf(map).getNextStartedActivity().getStringExtra("shopId"));

        click(map.findViewById(R.id.mapLoc)); // to the location fix
        // mapLoc moves the map back to the location fix at latitude 36.688286.
        assertEquals(36.688286, baiduMap.getMapStatus().target.latitude, 1e-9);
        click(map.findViewById(R.id.mapBack));
        assertTrue(map.isFinishing());
    }
}
