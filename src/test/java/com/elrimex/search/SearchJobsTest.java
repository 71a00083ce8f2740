/*
 * Drives the search side of the app under Robolectric against routes of the shared server. It
 * covers the categories tab of MainActivity, the keyword screen with hot words and stored history,
 * the results screen with sorting and filters, the older search list with its category picker, and
 * the section lists. Lists are read through their data adapters with headers and footers stripped,
 * and each started activity is checked by target and extras. Paging tests fail one request through
 * a server route, then check that the same page is asked for again and that a fresh view starts at
 * page one.
 */
package com.elrimex.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.elrimex.R;
import com.elrimex.StandInTest;
import com.elrimex.activity.FindSearchActivity;
import com.elrimex.activity.GoodSearchActivity;
import com.elrimex.activity.MainActivity;
import com.elrimex.activity.NewGoodsDetailActivity;
import com.elrimex.activity.SearchGoodsActivity;
import com.elrimex.activity.SelectCategoryActivity;
import com.elrimex.activity.ShopActivity;
import com.elrimex.adapter.CategoryAdapter;
import com.elrimex.adapter.GoodsSearchAdapter;
import com.elrimex.bean.SearchBean;
import com.elrimex.fragment.DirectTrainFragment;
import com.elrimex.fragment.DiscountFragment;
import com.elrimex.fragment.NormalFragment;
import com.elrimex.fragment.SearchFragment;
import com.elrimex.fragment.SearchFragment1;
import com.elrimex.fragment.ThreeFragment;
import com.elrimex.fragment.TrainFragment;
import com.elrimex.server.ShopServer;
import com.elrimex.utils.HongDatabaseManager;
import com.elrimex.view.XListView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Categories tab, keyword search, search results, the older search list and the section lists. */
public class SearchJobsTest extends StandInTest {

    /**
     * Fails unless a click listener handled the tap, then runs what the main looper has queued, so
     * the click's effects are visible to the next assertion.
     */
    private static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's own rows, without the headers and footers a list view adds. */
    private static ListAdapter data(AdapterView<?> list) {
        ListAdapter a = (ListAdapter) list.getAdapter();
        // Lists with header or footer views wrap their adapter; unwrapping keeps counts and
        // indexes to data rows only.
        return a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a;
    }

    private static String goodsId(AdapterView<?> list, int index) {
        // Works only on adapters whose items are SearchBean.
        return ((SearchBean) data(list).getItem(index)).getGoods_id();
    }

    private static Intent next(Activity activity, Class<?> target) {
        // Takes the next started intent off the activity's queue, so each call consumes one start
        // and fails if none was made.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** A pull-up that fails, then one that succeeds: the failed page is asked for again, not skipped. */
    private static void failLoadMoreThenRetry(XListView.IXListViewListener pager, AdapterView<?> list, int rows) {
        // Clearing toasts first stops an earlier toast with the same text from ending the wait.
        ShadowToast.reset();
        // Every search request fails until the route is reset below.
        server.route("search", r -> {
            throw new ShopServer.Failure("网络不给力");
        });
        pager.onLoadMore(1);
        waitUntil(() -> "网络不给力".equals(latestToast()));
        // After reset, the same call must bring the list to rows; if the failed call had moved the
        // page on, the retry would fetch a later page and the count would differ.
        server.reset();
        pager.onLoadMore(1);
        waitUntil(() -> data(list).getCount() == rows);
    }

    @Test
    public void sectionPagesRetryAFailedPageAndANewViewStartsAtPageOne() {
        // With no stored category each page lists the whole catalogue, ten goods (five rows) a page.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Each section fragment goes into a bare host: the retry takes it from 5 rows to 10, then
        // detaching and reattaching rebuilds its view, which must start over at 5 rather than keep
        // 10.
        for (Fragment f : new Fragment[] {new TrainFragment(), new ThreeFragment(), new DiscountFragment(),
                new NormalFragment()}) {
            host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, f).commitNow();
            waitUntil(() -> data(list(f)).getCount() == 5);
            failLoadMoreThenRetry((XListView.IXListViewListener) f, list(f), 10);
            host.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
            host.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
            waitUntil(() -> data(list(f)).getCount() == 5);
        }
    }

    @Test
    public void categoriesTabRetriesAFailedPageAndANewScreenStartsAtPageOne() {
        // The first MainActivity loads 10 goods, reaches 11 through the retried page, and is then
        // destroyed.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        ((RadioButton) first.get().findViewById(R.id.btn_search)).setChecked(true);
        waitUntil(() -> SearchFragment.getInstance().getView() != null);
        AdapterView<?> goods = SearchFragment.getInstance().getView().findViewById(R.id.listview);
        waitUntil(() -> data(goods).getCount() == 10);
        failLoadMoreThenRetry(SearchFragment.getInstance(), goods, 11);
        first.pause().stop().destroy();

        // A new MainActivity's categories tab must show only the first page's 10 goods, not the 11
        // left from before.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.btn_search)).setChecked(true);
        waitUntil(() -> SearchFragment.getInstance().getView() != null);
        AdapterView<?> again = SearchFragment.getInstance().getView().findViewById(R.id.listview);
        waitUntil(() -> data(again).getCount() == 10);
    }

    @Test
    public void sectionsShownAgainHoldTheirFourPages() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Removing the sections fragment and adding it again builds a new view; the pager keeps
        // four pages, and the Train page must be attached to the new pager rather than left in the
        // old one.
        SearchFragment1 sections = SearchFragment1.getInstance();
        sections.setMainActivity(main);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sections).commitNow();
        waitUntil(() -> list(page(main, TrainFragment.class)) != null);
        main.getSupportFragmentManager().beginTransaction().remove(sections).commitNow();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sections).commitNow();
        ViewPager pager = sections.getView().findViewById(R.id.id_viewpager);
        assertEquals(4, pager.getAdapter().getCount());
        waitUntil(() -> list(page(main, TrainFragment.class)) != null
                && page(main, TrainFragment.class).getView().getParent() == pager);
    }

    @Test
    public void categoriesTabBrowsesCategoriesBrandsAndShops() {
        // The tab opens with 10 goods and 3 top categories; one more page gives 11, and tapping
        // position 2 opens goods 1.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.btn_search)).setChecked(true);
        waitUntil(() -> SearchFragment.getInstance().getView() != null);
        View tab = SearchFragment.getInstance().getView();
        AdapterView<?> goods = tab.findViewById(R.id.listview);
        AdapterView<?> top = tab.findViewById(R.id.homelistView);
        waitUntil(() -> data(goods).getCount() == 10);
        assertEquals(3, data(top).getCount());
        SearchFragment.getInstance().onLoadMore(1);
        waitUntil(() -> data(goods).getCount() == 11);
        goods.performItemClick(null, 2, 0);
        assertEquals("1", next(main, NewGoodsDetailActivity.class).getStringExtra("goodId"));

        // Choosing the second top category titles the tab 服装鞋包, shows its 2 subcategories and
        // reloads 4 goods for it; a subcategory narrows that to 2, led by goods 9.
        top.performItemClick(null, 1, 0);
        AdapterView<?> children = tab.findViewById(R.id.childlistView);
        assertEquals("服装鞋包", ((TextView) tab.findViewById(R.id.tab_text)).getText().toString());
        assertEquals(2, data(children).getCount());
        waitUntil(() -> data(goods).getCount() == 4);
        children.performItemClick(null, 1, 0);
        waitUntil(() -> data(goods).getCount() == 2 && goodsId(goods, 0).equals("9"));
        // Back returns the title to 首页, shows the top categories again and reloads the unfiltered
        // first page of 10.
        click(tab.findViewById(R.id.back_view));
        assertEquals("首页", ((TextView) tab.findViewById(R.id.tab_text)).getText().toString());
        assertEquals(View.VISIBLE, top.getVisibility());
        waitUntil(() -> data(goods).getCount() == 10);

        AdapterView<?> images = tab.findViewById(R.id.image_list);
        // The brand view hides the goods list and shows 3 brand images, and the second opens a
        // goods search for brand 22.
        click(tab.findViewById(R.id.pinpai));
        assertEquals(View.GONE, goods.getVisibility());
        waitUntil(() -> data(images).getCount() == 3);
        images.performItemClick(null, 1, 0);
        assertEquals("22", next(main, SearchGoodsActivity.class).getStringExtra("brandId"));
        // summer switches the image list to items of type 1, and the second opens goods 9
        // directly.
        click(tab.findViewById(R.id.summer));
        waitUntil(() -> ((com.elrimex.bean.SummerBean) data(images).getItem(0)).getType() == 1);
        images.performItemClick(null, 1, 0);
        assertEquals("9", next(main, NewGoodsDetailActivity.class).getStringExtra("goodId"));

        AdapterView<?> shops = tab.findViewById(R.id.gridView);
        // change_btn toggles the shop grid, whose label reads 隐藏 while it is shown. The first shop
        // opens with id 201 and a distance string that must parse as a number, since parseDouble
        // throws otherwise.
        click(tab.findViewById(R.id.change_btn));
        assertEquals(View.VISIBLE, shops.getVisibility());
        assertEquals("隐藏", ((TextView) tab.findViewById(R.id.show_text)).getText().toString());
        waitUntil(() -> shops.getAdapter().getCount() > 0);
        shops.performItemClick(null, 0, 0);
        Intent shop = next(main, ShopActivity.class);
        assertEquals("201", shop.getStringExtra("shopId"));
        Double.parseDouble(shop.getStringExtra("distances"));
        click(tab.findViewById(R.id.change_btn));
        assertEquals(View.GONE, shops.getVisibility());
        // search_btn leads to the keyword screen.
        click(tab.findViewById(R.id.search_btn));
        next(main, FindSearchActivity.class);
    }

    @Test
    public void failedCategoryLoadToastsAndClosesTheLoadingDialog() {
        // With categories failing, the tab shows the server's message, and the latest dialog, the
        // loading one, must be dismissed.
        server.route("home/categoryinfo", r -> {
            throw new ShopServer.Failure("分类暂不可用");
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.btn_search)).setChecked(true);
        waitUntil(() -> "分类暂不可用".equals(latestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void keywordSearchUsesHotWordsAndHistory() {
        // Five hot words load as tags, history stays hidden while empty, and an empty search only
        // toasts.
        FindSearchActivity a = Robolectric.buildActivity(FindSearchActivity.class).setup().get();
        TagFlowLayout tags = a.findViewById(R.id.search_hot_view);
        AdapterView<?> history = a.findViewById(R.id.searchLv);
        EditText field = a.findViewById(R.id.keyWords);
        waitUntil(() -> tags.getChildCount() == 5);
        assertEquals(View.GONE, a.findViewById(R.id.viewHistory).getVisibility());
        click(a.findViewById(R.id.search));
        assertEquals("搜索内容不能为空!", latestToast());

        // Typing shows the clear button; a search passes the keyword on and, once stored, reveals
        // the history section.
        field.setText("手机");
        assertEquals(View.VISIBLE, a.findViewById(R.id.clean).getVisibility());
        click(a.findViewById(R.id.search));
        assertEquals("手机", next(a, SearchGoodsActivity.class).getStringExtra("keyword"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.viewHistory).getVisibility());
        // Tapping the third hot tag searches its word.
        click(tags.getChildAt(2));
        assertEquals("连衣裙", next(a, SearchGoodsActivity.class).getStringExtra("keyword"));
        field.setText("坚果");
        shadowOf(a).setCurrentFocus(field);
        // The keyboard's search action also searches, with the field given focus first.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("坚果", next(a, SearchGoodsActivity.class).getStringExtra("keyword"));
        // Three searches made three history entries; the middle one is 连衣裙 whichever way history
        // is ordered, and tapping it searches that word again.
        assertEquals(3, data(history).getCount());
        history.performItemClick(null, 1, 0);
        assertEquals("连衣裙", next(a, SearchGoodsActivity.class).getStringExtra("keyword"));

        // clean only empties the field, while cleanHistory hides the section and leaves no rows in
        // the history database, read through a fresh manager that is closed afterwards.
        click(a.findViewById(R.id.clean));
        assertEquals("", field.getText().toString());
        click(a.findViewById(R.id.cleanHistory));
        assertEquals(View.GONE, a.findViewById(R.id.viewHistory).getVisibility());
        HongDatabaseManager db = new HongDatabaseManager(a);
        assertEquals(0, db.queryData().size());
        db.close();
    }

    @Test
    public void searchResultsSortFilterPageAndOpenGoods() {
        // With type 1 and title VIP直通车, the results screen opens with that title and without the
        // search bar; the default order starts with goods 1 and then 3.
        Intent start = new Intent(Robolectric.setupActivity(Activity.class), SearchGoodsActivity.class)
                .putExtra("brandId", "").putExtra("type", "1").putExtra("title", "VIP直通车").putExtra("keyword", "");
        SearchGoodsActivity a = Robolectric.buildActivity(SearchGoodsActivity.class, start).setup().get();
        AdapterView<?> grid = a.findViewById(R.id.goods_search_grid_view);
        waitUntil(() -> data(grid).getCount() == 10);
        assertEquals("VIP直通车", ((TextView) a.findViewById(R.id.goods_detail_title_name)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.search_goods_search_layout).getVisibility());
        assertEquals("1", goodsId(grid, 0));
        assertEquals("3", goodsId(grid, 1));
        // The hot sort reloads page one, led by goods 6.
        click(a.findViewById(R.id.goods_search_hot));
        waitUntil(() -> data(grid).getCount() == 10 && goodsId(grid, 0).equals("6"));

        // price high to low; the next page goes on in the same order
        click(a.findViewById(R.id.goods_search_sale));
        waitUntil(() -> data(grid).getCount() == 10 && goodsId(grid, 0).equals("4"));
        // The second page keeps the descending order: its one item, goods 5, is the lowest priced
        // and lands at index 10.
        a.onLoadmore();
        waitUntil(() -> data(grid).getCount() == 11);
        assertEquals("5", goodsId(grid, 10));
        // A second tap reverses to low-to-high, so goods 5, last before, now leads.
        click(a.findViewById(R.id.goods_search_sale));
        waitUntil(() -> data(grid).getCount() == 10 && goodsId(grid, 0).equals("5"));

        // Item 1 opens goods 19, and the buy button in row 0 opens that row's goods 5.
        grid.performItemClick(null, 1, 0);
        assertEquals("19", next(a, NewGoodsDetailActivity.class).getStringExtra("goodId"));
        data(grid).getView(0, null, grid).findViewById(R.id.buyBtn).performClick();
        assertEquals("5", next(a, NewGoodsDetailActivity.class).getStringExtra("goodId"));

        // Choosing brand_sole_btn in the filter panel and confirming leaves 5 goods, led by goods
        // 21.
        click(a.findViewById(R.id.goods_search_screen));
        click(a.findViewById(R.id.search_goods_right_brand_sole_btn));
        click(a.findViewById(R.id.search_goods_right_sure_btn));
        waitUntil(() -> data(grid).getCount() == 5 && goodsId(grid, 0).equals("21"));

        ((EditText) a.findViewById(R.id.keyWords)).setText(" 没有这种 ");
        // A keyword with no match, surrounding spaces included, shows no_source and hides the
        // grid.
        click(a.findViewById(R.id.search));
        waitUntil(() -> a.findViewById(R.id.no_source).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.getVisibility());
    }

    @Test
    public void olderSearchListTakesTheBrandPickedForIt() {
        // Type 3 lists 6 goods.
        Intent start = new Intent(Robolectric.setupActivity(Activity.class), GoodSearchActivity.class).putExtra("type", "3");
        GoodSearchActivity a = Robolectric.buildActivity(GoodSearchActivity.class, start).setup().get();
        AdapterView<?> list = a.findViewById(R.id.listview);
        waitUntil(() -> data(list).getCount() == 6);

        // btn_select asks for a category with request code 1, and the picker is built from that
        // very intent.
        click(a.findViewById(R.id.btn_select));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(1, pick.requestCode);
        SelectCategoryActivity picker = Robolectric.buildActivity(SelectCategoryActivity.class, pick.intent).setup().get();
        // only_sole followed by submit closes the picker with RESULT_OK and pinpai 22.
        click(picker.findViewById(R.id.only_sole));
        click(picker.findViewById(R.id.btn_submit));
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals("22", result.getStringExtra("pinpai"));
        // Handing that result back filters the list to brand 22's 2 goods, and the second opens
        // goods 11.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, result);
        waitUntil(() -> data(list).getCount() == 2);
        list.performItemClick(null, 1, 0);
        assertEquals("11", next(a, NewGoodsDetailActivity.class).getStringExtra("goodId"));

        // an empty result, then a search with results shows the list again
        ((EditText) a.findViewById(R.id.text_search)).setText("没有这种");
        // No match shows no_source; a later match must make the list visible again and hide
        // no_source.
        click(a.findViewById(R.id.btn_search));
        waitUntil(() -> a.findViewById(R.id.no_source).getVisibility() == View.VISIBLE);
        ((EditText) a.findViewById(R.id.text_search)).setText("苹果");
        click(a.findViewById(R.id.btn_search));
        waitUntil(() -> list.getVisibility() == View.VISIBLE && data(list).getCount() == 1);
        assertEquals(View.GONE, a.findViewById(R.id.no_source).getVisibility());
    }

    /**
     * Searches the host's fragments and one level of their child fragments, returning the first of
     * the requested type, or null if none is there.
     */
    private static <T extends Fragment> T page(FragmentActivity host, Class<T> type) {
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) return type.cast(child);
            }
        }
        return null;
    }

    private static AdapterView<?> list(Fragment f) {
        // Returns null while the fragment or its view is absent, so waitUntil conditions can call
        // it before the view exists.
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.listview);
    }

    @Test
    public void sectionListsShowTheirStoredCategoriesTwoAByRow() {
        // The home tab stores the sections' categories (home rows 1, 2, 3 and 102).
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the home tab has saved the normal categories under the category preferences,
        // since the section pages list goods from those stored categories.
        waitUntil(() -> main.getSharedPreferences("category", Context.MODE_PRIVATE).getString("normal", null) != null);
        SearchFragment1 sections = SearchFragment1.getInstance();
        sections.setMainActivity(main);
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, sections).commitNow();
        // The Three page shows its goods in 2 rows.
        waitUntil(() -> list(page(main, ThreeFragment.class)) != null && data(list(page(main, ThreeFragment.class))).getCount() == 2);
        // Train starts at 5 rows, and one more page adds a sixth.
        TrainFragment train = page(main, TrainFragment.class);
        waitUntil(() -> data(list(train)).getCount() == 5);
        train.onLoadMore(1);
        waitUntil(() -> data(list(train)).getCount() == 6);
        // goods2 is the second cell of a row, so in row 0 it opens goods 2.
        data(list(train)).getView(0, null, list(train)).findViewById(R.id.goods2).performClick();
        assertEquals("2", next(main, NewGoodsDetailActivity.class).getStringExtra("goodId"));

        // rb_normal switches to the Normal page with 3 rows and colours its label red_font.
        click(sections.getView().findViewById(R.id.rb_normal));
        waitUntil(() -> list(page(main, NormalFragment.class)) != null && data(list(page(main, NormalFragment.class))).getCount() == 3);
        assertEquals(main.getResources().getColor(R.color.red_font),
                ((TextView) sections.getView().findViewById(R.id.text_normal)).getCurrentTextColor());

        // DirectTrainFragment runs in its own host: the default order starts with goods 4,
        // price_tab puts 16 first and peple_tab puts 11 first.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DirectTrainFragment direct = new DirectTrainFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, direct).commitNow();
        AdapterView<?> rows = list(direct);
        waitUntil(() -> data(rows).getCount() == 5 && goodsId(rows, 0).equals("4"));
        click(direct.getView().findViewById(R.id.price_tab));
        waitUntil(() -> goodsId(rows, 0).equals("16"));
        click(direct.getView().findViewById(R.id.peple_tab));
        waitUntil(() -> goodsId(rows, 0).equals("11"));
    }

    /**
     * Opens GoodSearchActivity with the given type extra; an empty type gives the 10-row
     * unfiltered list, and type 3 gives 6 rows.
     */
    private static GoodSearchActivity olderSearchList(String type) {
        Intent start = new Intent(Robolectric.setupActivity(Activity.class), GoodSearchActivity.class).putExtra("type", type);
        return Robolectric.buildActivity(GoodSearchActivity.class, start).setup().get();
    }

    @Test
    public void olderSearchListLoadsAFailedPageAgain() {
        // The unfiltered list reaches 20 only if the failed second page is requested again.
        GoodSearchActivity a = olderSearchList("");
        AdapterView<?> list = a.findViewById(R.id.listview);
        waitUntil(() -> data(list).getCount() == 10);
        failLoadMoreThenRetry(a, list, 20);
    }

    @Test
    public void recycledRowsShowNoPointsForGoodsThatGiveNone() {
        // The first of these six goods gives points and the third gives none.
        GoodSearchActivity a = olderSearchList("3");
        AdapterView<?> list = a.findViewById(R.id.listview);
        waitUntil(() -> data(list).getCount() == 6);
        // the first goods gives points, the third none
        List<SearchBean> goods = new ArrayList<SearchBean>();
        for (int i = 0; i < 6; i++) goods.add((SearchBean) data(list).getItem(i));
        assertEquals("", goods.get(2).getGive_integral());
        // The row built for goods 0 is passed back as convertView for goods 2, so its points text
        // must be cleared rather than kept; CategoryAdapter and GoodsSearchAdapter are checked the
        // same way on the same six goods.
        View row = data(list).getView(0, null, list);
        assertEquals("", text(data(list).getView(2, row, list), R.id.score_text));
        CategoryAdapter category = new CategoryAdapter(goods, a);
        row = category.getView(0, null, list);
        assertEquals("", text(category.getView(2, row, list), R.id.score_text));
        GoodsSearchAdapter results = new GoodsSearchAdapter(goods, a);
        row = results.getView(0, null, list);
        assertEquals("", text(results.getView(2, row, list), R.id.goods_integral));
    }
}
