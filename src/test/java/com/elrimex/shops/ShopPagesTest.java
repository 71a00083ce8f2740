/*
 * Robolectric tests for a shop's page, the new-products list and the shop search-result screen.
 * Each test builds its activity, waits for data, then taps views and checks texts, adapter counts
 * and started intents. The next helper reads the next started intent and checks its target class,
 * while advance and click come from FindShopsTest.
 */
package com.elrimex.shops;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.StandInTest;
import com.elrimex.activity.FindMapActivity;
import com.elrimex.activity.FindSearchResultActivity;
import com.elrimex.activity.NewGoodsDetailActivity;
import com.elrimex.activity.ShopActivity;
import com.elrimex.activity.ShopNewProductActivity;
import com.elrimex.bean.MapPoint;
import com.elrimex.view.pullrefreshview.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static com.elrimex.shops.FindShopsTest.advance;
import static com.elrimex.shops.FindShopsTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A shop's page, the new-products list and the shop search-result screen. */
public class ShopPagesTest extends StandInTest {

    /**
     * When no activity was started, the intent is null, so getComponent fails with a
     * NullPointerException rather than an assertion message.
     */
    private static Intent next(android.app.Activity a, Class<?> expected) {
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void shopPageShowsTheShopAndOpensItsGoods() {
        // The "distances" extra is shown as given, wrapped as "(距离0.49km)".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class)
                .putExtra("shopId", "201").putExtra("distances", "0.49");
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        waitUntil(() -> "泉城数码店铺".equals(text(shop, R.id.shopName)));
        assertEquals("(距离0.49km)", text(shop, R.id.distance));
        assertEquals("济南市历下区泉城路188号", text(shop, R.id.shopAddr));
        // The product count is shown after a full-width space.
        assertEquals("　1320", text(shop, R.id.shopProductCount));

        AdapterView<?> top = shop.findViewById(R.id.shopLv), hot = shop.findViewById(R.id.shopGv);
        // Each section starts collapsed to 2 items; see-more grows the top list to 5 and the hot
        // grid to 3, then hides the hot grid's see-more button.
        assertEquals(2, top.getAdapter().getCount());
        click(shop.findViewById(R.id.seeMoreTop));
        assertEquals(5, top.getAdapter().getCount());
        assertEquals(2, hot.getAdapter().getCount());
        click(shop.findViewById(R.id.seeMoreMiddle));
        assertEquals(3, hot.getAdapter().getCount());
        assertEquals(View.GONE, shop.findViewById(R.id.seeMoreMiddle).getVisibility());

        top.performItemClick(null, 0, 0);
        Intent goods = next(shop, NewGoodsDetailActivity.class);
        assertEquals("1", goods.getStringExtra("goodId"));
        // From a shop page the "courier" extra is "0", while the find tab's best-seller row sends
        // "1".
        assertEquals("0", goods.getStringExtra("courier"));
        hot.performItemClick(null, 0, 0); // the most sold of the shop's hot goods
        assertEquals("6", next(shop, NewGoodsDetailActivity.class).getStringExtra("goodId"));
        AdapterView<?> fresh = shop.findViewById(R.id.shopHgv);
        fresh.performItemClick(null, 1, 1);
        assertEquals("3", next(shop, NewGoodsDetailActivity.class).getStringExtra("goodId"));

        click(shop.findViewById(R.id.shopCall));
        Intent dial = shadowOf(shop).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The call button uses ACTION_DIAL with a tel: URI, which opens the dialer with the number
        // rather than placing the call.
        assertEquals("tel:0531-80000201", dial.getData().toString());
        click(shop.findViewById(R.id.shopLoc));
        // The location button sends a one-point list for this shop to the map screen.
        ArrayList<MapPoint> points = next(shop, FindMapActivity.class).getParcelableArrayListExtra("points");
        assertEquals("201", points.get(0).getUser_id());
        assertEquals("泉城数码", points.get(0).getUser_name());
        click(shop.findViewById(R.id.banner));
        next(shop, ShopNewProductActivity.class);
    }

    @Test
    public void unknownShopShowsTheRetryToast() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class)
                .putExtra("shopId", "999");
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        // Shop 999 yields no data, so the page shows the retry toast and stays open.
        waitUntil(() -> latestToast() != null);
        assertEquals("网络不给力，请重试！", latestToast());
        // with no goods to list, both see-more taps leave the page as it is
        click(shop.findViewById(R.id.seeMoreTop));
        click(shop.findViewById(R.id.seeMoreMiddle));
        assertEquals(null, ((AdapterView<?>) shop.findViewById(R.id.shopLv)).getAdapter());
        assertFalse(shop.isFinishing());
    }

    @Test
    public void newGoodsRowEndsInASeeMoreCell() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopActivity.class).putExtra("shopId", "201");
        ShopActivity shop = Robolectric.buildActivity(ShopActivity.class, intent).setup().get();
        waitUntil(() -> "泉城数码店铺".equals(text(shop, R.id.shopName)));
        AdapterView<?> fresh = shop.findViewById(R.id.shopHgv);
        int last = fresh.getAdapter().getCount() - 1;
        // Rebinding a view first built for position 0 checks that the last cell hides the product
        // image and bottom line even when a view is reused.
        View cell = fresh.getAdapter().getView(last, fresh.getAdapter().getView(0, null, fresh), fresh);
        assertEquals(View.VISIBLE, cell.findViewById(R.id.seeMore).getVisibility());
        assertEquals(View.GONE, cell.findViewById(R.id.productImg).getVisibility());
        assertEquals(View.GONE, cell.findViewById(R.id.view_bottom).getVisibility());
        // Tapping that see-more cell opens the new-products screen.
        fresh.performItemClick(cell, last, last);
        next(shop, ShopNewProductActivity.class);
    }

    @Test
    public void newProductsListTheNewGoods() {
        ShopNewProductActivity news = Robolectric.buildActivity(ShopNewProductActivity.class).setup().get();
        ListView list = news.findViewById(R.id.shopLv);
        waitUntil(() -> list.getAdapter() != null);
        // The expected count is every server good whose is_new is 1.
        assertEquals(server.search.allGoods().stream().filter(g -> g.getIntValue("is_new") == 1).count(),
                list.getAdapter().getCount());
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("轻薄笔记本 Air", ((TextView) row.findViewById(R.id.productName)).getText().toString());
        row.findViewById(R.id.buy).performClick();
        assertEquals("3", next(news, NewGoodsDetailActivity.class).getStringExtra("goodId"));
        click(news.findViewById(R.id.back));
        assertTrue(news.isFinishing());
    }

    @Test
    public void searchResultScreenRefreshesAndDropsDown() {
        FindSearchResultActivity result = Robolectric.buildActivity(FindSearchResultActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) result.findViewById(R.id.lv)).getRefreshableView();
        // Runs two seconds of looper time so the screen's delayed load finishes and its footer
        // reads "加载完毕".
        advance(500 + 1500);
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        assertEquals("加载完毕", ((TextView) adapter.getView(adapter.getCount() - 1, null, list)).getText().toString());

        click(result.findViewById(R.id.order_parent));
        ((ListView) result.findViewById(R.id.orderLv)).performItemClick(null, 1, 1);
        assertEquals("好评优先", text(result, R.id.order));
        assertEquals(View.GONE, result.findViewById(R.id.orderLvView).getVisibility());

        click(result.findViewById(R.id.area_parent));
        // The first back press only closes the open area drop-down; the second finishes the
        // screen.
        result.onBackPressed();
        assertEquals(View.GONE, result.findViewById(R.id.areaLvView).getVisibility());
        assertFalse(result.isFinishing());
        result.onBackPressed();
        assertTrue(result.isFinishing());
    }
}
