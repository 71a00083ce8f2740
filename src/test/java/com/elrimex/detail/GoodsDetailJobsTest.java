/*
 * Robolectric tests drive the goods detail screens (the tabbed NewGoodsDetailActivity, the older
 * GoodsDetailActivity and the evaluation, description and parameter screens they launch) against
 * the shared `server`, then check views, toasts, dialogs and the intents each screen tries to
 * start. Each screen is created through `start`, which records its controller in `opened` so
 * `closeScreens` can tear every screen down after each test. `click` and `layout` advance the
 * paused main looper so posted work runs before assertions. `changeGoodsReply` wraps the server's
 * existing "goods" route so a test can alter detail replies, and it must run before the screen is
 * opened. Tests that need a user call `loginAs` first.
 */
package com.elrimex.detail;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.elrimex.R;
import com.elrimex.StandInTest;
import com.elrimex.activity.ConfirmOrderActivity;
import com.elrimex.activity.GoodsDetailActivity;
import com.elrimex.activity.GoodsDetailDescribeActivity;
import com.elrimex.activity.GoodsDetailEvaluateActivity;
import com.elrimex.activity.GoodsDetailParameterActivity;
import com.elrimex.activity.NewGoodsDetailActivity;
import com.elrimex.server.ShopServer;
import com.elrimex.view.CustomToast;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods detail screens' jobs against the stand-in server. */
public class GoodsDetailJobsTest extends StandInTest {

    /** Every screen a test opened; closed after it, as the detail tabs are shared fragments. */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /**
     * Runs after every test and may also be called mid-test; clearing the list afterwards keeps
     * the later run from destroying the same controllers twice.
     */
    @After
    public void closeScreens() {
        // Walks from the newest controller to the oldest, so a later screen is paused, stopped and
        // destroyed before the screen opened ahead of it.
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        opened.clear();
    }

    /**
     * Builds the activity with the given intent and drives it through Robolectric's `setup()`
     * (create, start, post-create, resume, visible) before handing it back.
     */
    protected <T extends android.app.Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Recording the controller is what lets `closeScreens` run the lifecycle down later; an
        // activity built without `start` would stay open.
        opened.add(controller);
        return controller.get();
    }

    /** Opens the product detail of a goods as the lists do, and waits for its detail and comments. */
    protected NewGoodsDetailActivity open(String goodId) {
        // The only extra is "goodId", the same key the assertions later read back from the started
        // intents.
        NewGoodsDetailActivity detail = start(NewGoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewGoodsDetailActivity.class).putExtra("goodId", goodId));
        // The name text stays empty until the detail reply has been applied, so a non-empty name
        // is the sign the data arrived.
        waitUntil(() -> text(detail, R.id.goods_detail_content_name).length() > 0);
        // Lets posted work such as adapter rows, spec rows and indicators settle, since
        // `chooseSpec` and the counts read laid-out children.
        layout();
        return detail;
    }

    protected static void layout() {
        // Moves the main looper's clock 100 ms ahead and runs every task due in that span, not
        // just the ones already queued.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    protected static void click(android.app.Activity a, int id) {
        // `findViewById` must find the id on the screen's current layout, or this line throws
        // before any click happens.
        a.findViewById(id).performClick();
        // Runs whatever the click posted, such as dialogs, panel changes or started intents, so
        // the next assertion sees its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the latest toast, plain or CustomToast. */
    protected static String toast() {
        // Null when no toast has been shown; `null instanceof` is false, so that case falls
        // through to `latestToast()`.
        Toast t = ShadowToast.getLatestToast();
        // A CustomToast carries its own view, and its message lives in the child with id textView
        // rather than in the plain toast text.
        if (t instanceof CustomToast) return ((TextView) t.getView().findViewById(R.id.textView)).getText().toString();
        return latestToast();
    }

    protected static String uid() {
        // Reads the uid of the account that `loginAs("buyer01", ...)` signs in, so collect and
        // isCollected checks hit that user's records.
        return server.account.users.get("buyer01").getString("uid");
    }

    /** Taps tag `tag` of spec group `group` in the spec panel. */
    private static void chooseSpec(NewGoodsDetailActivity detail, int group, int tag) {
        // Both `group` and `tag` count from 0; in the tests, group 0 tag 1 plus group 1 tag 1
        // produce the spec string "12, 22".
        ListView specs = detail.findViewById(R.id.specification_list_view);
        // `getChildAt` only sees rows the ListView has laid out, which is why `open` calls
        // `layout()` before any spec is chosen.
        ViewGroup tags = specs.getChildAt(group).findViewById(R.id.detail_spec_flow_layout);
        tags.getChildAt(tag).performClick();
    }

    private static int rows(ListView list) {
        // Unwraps the header/footer adapter, so the count holds only comment rows and leaves out
        // the load-more footer.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
    }

    /** Changes the stand-in's goods detail replies, as a server with other goods data sends them. */
    @SuppressWarnings("unchecked")
    private static void changeGoodsReply(Consumer<JSONObject> change) throws Exception {
        // The private `routes` map is read by reflection because the wrapper has to call the route
        // that was there before it.
        Field routes = ShopServer.class.getDeclaredField("routes");
        routes.setAccessible(true);
        // The current "goods" handler is taken before `server.route` replaces it, so the wrapper
        // can hand requests on to it instead of calling itself.
        ShopServer.Route detail = ((Map<String, ShopServer.Route>) routes.get(server)).get("goods");
        // Every later goods request goes to the original handler first; the change then edits the
        // JSONObject it returned before the reply is sent.
        server.route("goods", r -> {
            // The cast assumes the goods route replies with a JSONObject; any other reply type
            // throws ClassCastException here.
            JSONObject reply = (JSONObject) detail.handle(r);
            change.accept(reply);
            return reply;
        });
    }

    /** Opens the older detail screen of a goods and waits for its detail. */
    private GoodsDetailActivity openOlder(String goodId) {
        // Starts the older screen with the same "goodId" extra the tabbed screen takes.
        GoodsDetailActivity old = start(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodId", goodId));
        // Waits on the same name view as `open`, the older screen's sign that its detail reply has
        // been applied.
        waitUntil(() -> text(old, R.id.goods_detail_content_name).length() > 0);
        layout();
        return old;
    }

    /**
     * Collecting goods 1 before opening it checks that the heart shows the collected drawable from
     * the first load, with no tap.
     */
    @Test
    public void productTabShowsTheGoodsWithCollectedStateAndFirstComment() {
        loginAs("buyer01", "secret123");
        server.address.collect(uid(), "1");
        NewGoodsDetailActivity detail = open("1");
        // The count shows in brackets, so "(12)" means the comment reply for goods 1 arrived; the
        // product tab then lists only one comment row.
        waitUntil(() -> text(detail, R.id.evaluate_count).equals("(12)"));
        assertEquals("智能手机 X1", text(detail, R.id.goods_detail_content_name));
        assertEquals("￥1999.00", text(detail, R.id.goods_detail_content_price));
        assertEquals("￥2399.00元", text(detail, R.id.goods_detail_content_sale));
        assertEquals("100", text(detail, R.id.goods_detail_stock));
        assertEquals("199.0", text(detail, R.id.goods_detail_integral));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.goods_detail_content_transportation).getVisibility());
        // One indicator dot per picture: three children for the three pictures of goods 1.
        assertEquals(3, ((ViewGroup) detail.findViewById(R.id.goods_detail_indicator)).getChildCount());
        // Two spec groups, the same two that `chooseSpec` taps in the buying tests.
        assertEquals(2, ((ListView) detail.findViewById(R.id.specification_list_view)).getAdapter().getCount());
        assertEquals(1, ((ListView) detail.findViewById(R.id.goods_detail_comment_list)).getAdapter().getCount());
        ImageView heart = detail.findViewById(R.id.goods_detail_is_book_image);
        assertEquals(R.drawable.icon_book_cur, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    /**
     * Stock is cut to 2 so the plus and minus buttons reach both bounds of the quantity.
     */
    @Test
    public void buyNowWithSpecsAndQuantityWithinStockOpensConfirmOrder() {
        loginAs("buyer01", "secret123");
        server.search.goods("1").put("goods_number", 2);
        NewGoodsDetailActivity detail = open("1");
        click(detail, R.id.new_goods_detail_space);
        chooseSpec(detail, 0, 1);
        chooseSpec(detail, 1, 1);
        // Three taps from 1 give 2, 2, 2: the quantity stops at the stock of 2.
        for (int i = 0; i < 3; i++) click(detail, R.id.spec_count_plus_btn);
        assertEquals("2", text(detail, R.id.spec_buy_count));
        // Two taps from 2 give 1, 1: the quantity never drops below 1, and one more plus brings it
        // back to 2.
        click(detail, R.id.spec_count_minus_btn);
        click(detail, R.id.spec_count_minus_btn);
        assertEquals("1", text(detail, R.id.spec_buy_count));
        click(detail, R.id.spec_count_plus_btn);
        // The buy tap only records the next intent; Robolectric does not start
        // ConfirmOrderActivity, so its extras can be read here.
        click(detail, R.id.spec_pro_buy_btn);

        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("1", order.getStringExtra("goodId"));
        assertEquals("2", order.getStringExtra("number"));
        // Tag 1 of each group is chosen, and the two spec values are joined with ", " in group
        // order.
        assertEquals("12, 22", order.getStringExtra("spec"));
        assertEquals(199.0, order.getDoubleExtra("score", 0), 0);
        assertEquals("0", order.getStringExtra("is_agent"));
        assertEquals("", order.getStringExtra("is_goods_type"));
        assertEquals("", order.getStringExtra("courier"));
        assertFalse(order.getBooleanExtra("is_crowd_funding", true));
    }

    /**
     * `open` is skipped on purpose, since it waits for a name that an unknown goods never fills
     * in.
     */
    @Test
    public void unknownGoodsToastsTheServersMessageAndStopsLoading() {
        loginAs("buyer01", "secret123");
        NewGoodsDetailActivity detail = start(NewGoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewGoodsDetailActivity.class).putExtra("goodId", "999"));
        // 999 is not among the server's goods, so the detail request fails and the server's
        // message is expected as the toast.
        waitUntil(() -> "商品不存在".equals(latestToast()));
        // The loading dialog must be closed once the failure has been shown.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(detail, R.id.goods_detail_content_name));
    }

    /**
     * Goods 2 is expected to be a vip goods: its type extra reads "vip", and the quantity buttons
     * stay off.
     */
    @Test
    public void vipGoodsKeepsQuantityOneAndShowsNoFreeShipping() {
        loginAs("buyer01", "secret123");
        NewGoodsDetailActivity detail = open("2");
        assertEquals(View.GONE, detail.findViewById(R.id.goods_detail_content_transportation).getVisibility());
        click(detail, R.id.goods_detail_buy_btn);
        // Both buttons disabled means the buy step can only ever send number "1".
        assertFalse(detail.findViewById(R.id.spec_count_plus_btn).isEnabled());
        assertFalse(detail.findViewById(R.id.spec_count_minus_btn).isEnabled());
        click(detail, R.id.spec_pro_buy_btn);
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals("vip", order.getStringExtra("is_goods_type"));
        assertEquals("1", order.getStringExtra("number"));
    }

    /**
     * No `loginAs` here, so tapping buy in the spec panel must send the user to LoginActivity, not
     * to the order.
     */
    @Test
    public void buyNowWhenLoggedOutOpensLogin() {
        NewGoodsDetailActivity detail = open("5");
        click(detail, R.id.goods_detail_buy_btn);
        click(detail, R.id.spec_pro_buy_btn);
        assertEquals(com.elrimex.activity.LoginActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Only group 0 of two spec groups is chosen, which must stop the buy with a toast and no
     * started intent.
     */
    @Test
    public void buyNowRefusesAnUnchosenSpecGroup() {
        loginAs("buyer01", "secret123");
        NewGoodsDetailActivity detail = open("1");
        click(detail, R.id.goods_detail_buy_btn);
        chooseSpec(detail, 0, 0);
        click(detail, R.id.spec_pro_buy_btn);
        assertEquals("请选择规格!", toast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /**
     * Goods 6 is expected to be closed to buyer01's level, and the refusal comes before any screen
     * is started.
     */
    @Test
    public void buyNowRefusesGoodsTheUsersLevelMayNotBuy() {
        loginAs("buyer01", "secret123");
        NewGoodsDetailActivity detail = open("6");
        click(detail, R.id.goods_detail_buy_btn);
        click(detail, R.id.spec_pro_buy_btn);
        assertEquals("您不能购买此商品!", toast());
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    /**
     * The first screen picks specs "12, 22" and is then fully closed before goods 5 is opened.
     */
    @Test
    public void aLaterDetailScreenDropsTheEarlierGoodsSpecs() {
        loginAs("buyer01", "secret123");
        NewGoodsDetailActivity earlier = open("1");
        click(earlier, R.id.goods_detail_buy_btn);
        chooseSpec(earlier, 0, 1);
        chooseSpec(earlier, 1, 1);
        click(earlier, R.id.spec_pro_buy_btn);
        assertEquals("12, 22", shadowOf(earlier).getNextStartedActivity().getStringExtra("spec"));
        // The list is cleared here, so `@After` later only closes the goods 5 screen.
        closeScreens();
        NewGoodsDetailActivity detail = open("5");
        click(detail, R.id.goods_detail_buy_btn);
        click(detail, R.id.spec_pro_buy_btn);
        Intent order = shadowOf(detail).getNextStartedActivity();
        assertEquals("5", order.getStringExtra("goodId"));
        // Goods 5 has no spec choice, so an empty spec extra shows that nothing chosen for goods 1
        // carried over.
        assertEquals("", order.getStringExtra("spec"));
    }

    /**
     * Each heart tap has to change the server record, the toast and the drawable together:
     * icon_book_cur when collected, icon_book_heart after undo.
     */
    @Test
    public void heartCollectsThenUncollectsTheGoods() {
        loginAs("buyer01", "secret123");
        NewGoodsDetailActivity detail = open("5");
        ImageView heart = detail.findViewById(R.id.goods_detail_is_book_image);
        click(detail, R.id.goods_detail_is_book_btn);
        // The wait checks both the record and the toast, because the reply and its UI update come
        // in separately.
        waitUntil(() -> server.address.isCollected(uid(), "5") && "收藏成功".equals(toast()));
        assertEquals(R.drawable.icon_book_cur, shadowOf(heart.getDrawable()).getCreatedFromResId());
        click(detail, R.id.goods_detail_is_book_btn);
        waitUntil(() -> "取消收藏".equals(toast()));
        assertFalse(server.address.isCollected(uid(), "5"));
        assertEquals(R.drawable.icon_book_heart, shadowOf(heart.getDrawable()).getCreatedFromResId());
    }

    /**
     * Comments come in pages of 10: goods 1 has 12, so the first page shows 10 rows and one
     * load-more adds the last 2.
     */
    @Test
    public void evaluationsPageInTheTabAndTheListScreen() {
        loginAs("buyer01", "secret123");
        NewGoodsDetailActivity detail = open("1");
        waitUntil(() -> text(detail, R.id.evaluate_count).equals("(12)"));
        ((RadioButton) detail.findViewById(R.id.news_goods_detail_evaluate)).setChecked(true);
        // The evaluation tab's views exist only after the tab has been picked and created, hence
        // the null check inside the wait.
        waitUntil(() -> detail.findViewById(R.id.goods_detail_evaluate_xlist_view) != null
                && rows(detail.findViewById(R.id.goods_detail_evaluate_xlist_view)) == 10);
        ListView tab = detail.findViewById(R.id.goods_detail_evaluate_xlist_view);
        loadMore(tab);
        waitUntil(() -> rows(tab) == 12);
        assertEquals(View.VISIBLE, tab.getVisibility());

        // The evaluate button records an intent for the full list, and the test starts it itself
        // with that same intent.
        click(detail, R.id.goods_detail_evaluate_btn);
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals("1", intent.getStringExtra("goodId"));
        GoodsDetailEvaluateActivity list = start(GoodsDetailEvaluateActivity.class, intent);
        assertEquals("商品评价", text(list, R.id.goods_detail_title_name));
        ListView all = list.findViewById(R.id.goods_detail_evaluate_xlist_view);
        // The list screen pages the same way: 10 rows first, then 12.
        waitUntil(() -> rows(all) == 10);
        loadMore(all);
        waitUntil(() -> rows(all) == 12);
    }

    /**
     * The test expects the nine added comments to make the first page of 10 the whole list, so the
     * next page request returns nothing.
     */
    @Test
    public void anEmptyLaterPageKeepsTheLoadedEvaluations() {
        loginAs("buyer01", "secret123");
        for (int i = 0; i < 9; i++) {
            JSONObject comment = new JSONObject();
            comment.put("author", "买家" + i);
            comment.put("create", "2026-12-01 10:00");
            comment.put("content", "好评");
            server.goods.addComment("2", comment);
        }
        NewGoodsDetailActivity detail = open("2");
        ((RadioButton) detail.findViewById(R.id.news_goods_detail_evaluate)).setChecked(true);
        waitUntil(() -> detail.findViewById(R.id.goods_detail_evaluate_xlist_view) != null
                && rows(detail.findViewById(R.id.goods_detail_evaluate_xlist_view)) == 10);
        ListView tab = detail.findViewById(R.id.goods_detail_evaluate_xlist_view);
        loadMore(tab);
        // A hidden footer text means the screen knows there is nothing more to load.
        waitUntil(() -> footer(tab).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, tab.getVisibility());
        // An empty later page must neither hide the list nor show the no-comments view, and the 10
        // rows already loaded stay.
        assertEquals(View.GONE, detail.findViewById(R.id.new_detail_no_comments_layout).getVisibility());
        assertEquals(10, rows(tab));
    }

    /** The list's load-more footer text. */
    private static View footer(ListView list) {
        // The last position of the outer adapter is the footer, and the header/footer adapter
        // returns that footer view itself.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        // The footer's first child is both what `loadMore` taps and what the empty-page test
        // checks for GONE.
        return ((ViewGroup) footer).getChildAt(0);
    }

    /** Taps the list's load-more footer. */
    private static void loadMore(ListView list) {
        // Tapping the footer asks for the next page; callers wait on `rows` for the result.
        footer(list).performClick();
    }

    /**
     * Goods 5 has no comments: the evaluate button only toasts and starts nothing, while the tab
     * swaps the list for the no-comments layout.
     */
    @Test
    public void goodsWithoutEvaluationsShowsTheEmptyViewAndToast() {
        loginAs("buyer01", "secret123");
        NewGoodsDetailActivity detail = open("5");
        click(detail, R.id.goods_detail_evaluate_btn);
        assertEquals("该商品暂时没有评价!", toast());
        ((RadioButton) detail.findViewById(R.id.news_goods_detail_evaluate)).setChecked(true);
        waitUntil(() -> detail.findViewById(R.id.new_detail_no_comments_layout) != null
                && detail.findViewById(R.id.new_detail_no_comments_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, detail.findViewById(R.id.goods_detail_evaluate_xlist_view).getVisibility());
    }

    /**
     * Picking the "more" tab loads the description into a WebView as data with a base URL, and the
     * parameter button then shows fields from the same goods reply.
     */
    @Test
    public void moreTabShowsDescriptionAndParameters() {
        loginAs("buyer01", "secret123");
        NewGoodsDetailActivity detail = open("1");
        ((RadioButton) detail.findViewById(R.id.news_goods_detail_more)).setChecked(true);
        // Both the WebView and its loaded data arrive after the tab is created, so the wait checks
        // them together.
        waitUntil(() -> {
            WebView web = detail.findViewById(R.id.new_goods_detail_describe_web_view);
            return web != null && shadowOf(web).getLastLoadDataWithBaseURL() != null;
        });
        WebView web = detail.findViewById(R.id.new_goods_detail_describe_web_view);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("智能手机 X1"));
        click(detail, R.id.new_detail_parameter_btn);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.new_detail_parameter_layout).getVisibility());
        assertEquals("ELX1", text(detail, R.id.new_detail_parameter_num));
        assertEquals("2026-09-15", text(detail, R.id.new_detail_parameter_date));
        assertEquals("示例品牌", text(detail, R.id.new_detail_parameter_brand));
    }

    /**
     * The older screen opens the description and parameters as separate screens, which the test
     * starts from the recorded intents.
     */
    @Test
    public void olderDetailScreenDescribesListsParametersCollectsAndBuys() {
        loginAs("buyer01", "secret123");
        GoodsDetailActivity old = start(GoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailActivity.class).putExtra("goodId", "1"));
        waitUntil(() -> text(old, R.id.goods_detail_content_name).length() > 0);
        layout();
        assertEquals("包邮", text(old, R.id.goods_detail_content_transportation));

        click(old, R.id.goods_detail_describe_btn);
        GoodsDetailDescribeActivity describe = start(GoodsDetailDescribeActivity.class, shadowOf(old).getNextStartedActivity());
        assertEquals("商品描述", text(describe, R.id.goods_detail_title_name));
        WebView web = describe.findViewById(R.id.new_goods_detail_describe_web_view);
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("智能手机 X1"));

        click(old, R.id.goods_detail_parameter_btn);
        GoodsDetailParameterActivity parameters = start(GoodsDetailParameterActivity.class, shadowOf(old).getNextStartedActivity());
        assertEquals("基本参数", text(parameters, R.id.goods_detail_title_name));
        assertEquals("ELX1", text(parameters, R.id.goods_detail_parameter_num));
        // On this screen the brand view is expected to show "22", unlike the "more" tab's brand
        // text.
        assertEquals("22", text(parameters, R.id.goods_detail_parameter_brand));

        // Goods 1 starts collected, so three taps go undo, collect, undo, and the record ends
        // removed.
        server.address.collect(uid(), "1");
        for (String shown : new String[] {"已成功取消收藏", "收藏成功", "已成功取消收藏"}) {
            click(old, R.id.goods_detail_is_book_btn);
            waitUntil(() -> shown.equals(latestToast()));
            // The first and third toasts read the same, so clearing toasts stops the third wait
            // from matching the first toast right away.
            ShadowToast.reset();
        }
        assertFalse(server.address.isCollected(uid(), "1"));

        ListView specs = old.findViewById(R.id.specification_list_view);
        ((ViewGroup) specs.getChildAt(1).findViewById(R.id.detail_spec_flow_layout)).getChildAt(0).performClick();
        // One plus from the default 1 gives number "2"; with only tag 0 of group 1 chosen, the
        // spec extra is "21".
        click(old, R.id.goods_detail_plus_btn);
        click(old, R.id.goods_detail_buy_btn);
        Intent order = shadowOf(old).getNextStartedActivity();
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("2", order.getStringExtra("number"));
        assertEquals("21", order.getStringExtra("spec"));
        assertEquals("", order.getStringExtra("courier"));
    }

    @Test
    public void goodsWithoutPicturesOpenOnBothDetailScreens() throws Exception {
        loginAs("buyer01", "secret123");
        // Every goods reply now carries an empty pictures array, for both screens opened below.
        changeGoodsReply(goods -> goods.put("pictures", new JSONArray()));
        NewGoodsDetailActivity detail = open("1");
        // With no pictures the indicator is hidden, and the older screen still fills in the name.
        assertEquals(View.GONE, detail.findViewById(R.id.goods_detail_indicator).getVisibility());
        assertEquals("智能手机 X1", text(openOlder("1"), R.id.goods_detail_content_name));
    }

    @Test
    public void buyNowRefusesGoodsWithSpecsTheUsersLevelMayNotBuy() throws Exception {
        loginAs("buyer01", "secret123");
        // Marking the goods closed to ordinary users must refuse the buy on both screens, even
        // after every spec group is chosen.
        changeGoodsReply(goods -> goods.getJSONObject("user_allow").put("is_putong", "0"));
        NewGoodsDetailActivity detail = open("1");
        click(detail, R.id.goods_detail_buy_btn);
        chooseSpec(detail, 0, 0);
        chooseSpec(detail, 1, 0);
        click(detail, R.id.spec_pro_buy_btn);
        assertEquals("您不能购买此商品!", toast());
        assertNull(shadowOf(detail).getNextStartedActivity());

        // Clearing the first screen's toast makes the older screen's check depend on its own toast
        // only.
        ShadowToast.reset();
        GoodsDetailActivity old = openOlder("1");
        ListView specs = old.findViewById(R.id.specification_list_view);
        ((ViewGroup) specs.getChildAt(1).findViewById(R.id.detail_spec_flow_layout)).getChildAt(0).performClick();
        click(old, R.id.goods_detail_buy_btn);
        assertEquals("您不能购买此商品!", latestToast());
        assertNull(shadowOf(old).getNextStartedActivity());
    }

    @Test
    public void heartOfGoodsCollectedWithoutARecordEndsTheLoadingOnBothScreens() throws Exception {
        loginAs("buyer01", "secret123");
        // The reply says the goods is collected while the server holds no record for it; either
        // screen's heart tap must still end with its loading dialog closed.
        changeGoodsReply(goods -> goods.put("collected", 1));
        NewGoodsDetailActivity detail = open("5");
        click(detail, R.id.goods_detail_is_book_btn);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        GoodsDetailActivity old = openOlder("5");
        click(old, R.id.goods_detail_is_book_btn);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * Pausing and resuming the product tab puts the quantity back to 1, and the pictures keep
     * turning afterwards.
     */
    @Test
    public void productTabOnReturnShowsQuantityOneAndTurnsThePicturesAgain() {
        loginAs("buyer01", "secret123");
        NewGoodsDetailActivity detail = open("1");
        click(detail, R.id.goods_detail_buy_btn);
        click(detail, R.id.spec_count_plus_btn);
        assertEquals("2", text(detail, R.id.spec_buy_count));
        // The last controller in `opened` belongs to this screen, the only one the test has
        // started.
        opened.get(opened.size() - 1).pause().resume();
        assertEquals("1", text(detail, R.id.spec_buy_count));
        ViewPager pictures = detail.findViewById(R.id.goods_detail_ads);
        int shown = pictures.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        // Exactly one turn is expected in 3100 ms, wrapping over the 3 pictures: item 2 goes to 0,
        // item 0 to 1.
        assertEquals((shown + 1) % 3, pictures.getCurrentItem());
    }

    @Test
    public void olderDetailScreenStopsTurningPicturesWhenClosed() {
        loginAs("buyer01", "secret123");
        GoodsDetailActivity old = openOlder("1");
        ViewPager pictures = old.findViewById(R.id.goods_detail_ads);
        // After closing, the same 3100 ms of idling must leave the picture where it was.
        closeScreens();
        int shown = pictures.getCurrentItem();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertEquals(shown, pictures.getCurrentItem());
    }

    /**
     * Row 1 has no pictures and row 0 has some, so reusing row 1's view for position 0 must show
     * the picture strip again.
     */
    @Test
    public void aRecycledEvaluationRowShowsTheLaterCommentsPictures() {
        GoodsDetailEvaluateActivity list = start(GoodsDetailEvaluateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GoodsDetailEvaluateActivity.class).putExtra("goodId", "1"));
        ListView all = list.findViewById(R.id.goods_detail_evaluate_xlist_view);
        waitUntil(() -> rows(all) == 10);
        ListAdapter comments = ((HeaderViewListAdapter) all.getAdapter()).getWrappedAdapter();
        View row = comments.getView(1, null, all);
        assertEquals(View.GONE, row.findViewById(R.id.detail_evaluate_images_scroll).getVisibility());
        // The adapter reuses the view passed in, so the same row object is checked before and
        // after being bound to another comment.
        assertEquals(row, comments.getView(0, row, all));
        assertEquals(View.VISIBLE, row.findViewById(R.id.detail_evaluate_images_scroll).getVisibility());
    }

    @Test
    public void aLaterDetailScreenShowsNoEvaluationsOfTheEarlierGoods() {
        loginAs("buyer01", "secret123");
        NewGoodsDetailActivity earlier = open("1");
        ((RadioButton) earlier.findViewById(R.id.news_goods_detail_evaluate)).setChecked(true);
        waitUntil(() -> earlier.findViewById(R.id.goods_detail_evaluate_xlist_view) != null
                && rows(earlier.findViewById(R.id.goods_detail_evaluate_xlist_view)) == 10);
        closeScreens();
        // From here every comment request throws the route failure, whose message is expected as
        // the toast.
        server.route("comments", r -> {
            throw new ShopServer.Failure("评价暂不可用");
        });
        NewGoodsDetailActivity detail = open("2");
        ((RadioButton) detail.findViewById(R.id.news_goods_detail_evaluate)).setChecked(true);
        waitUntil(() -> detail.findViewById(R.id.goods_detail_evaluate_xlist_view) != null
                && "评价暂不可用".equals(latestToast()));
        // Zero rows shows that none of the 10 rows loaded for goods 1 show up on the goods 2
        // screen.
        assertEquals(0, rows(detail.findViewById(R.id.goods_detail_evaluate_xlist_view)));
    }

    @Test
    public void tapsBeforeTheGoodsArriveKeepTheQuantityAndLaterShowTheParameters() throws Exception {
        loginAs("buyer01", "secret123");
        // The latch holds the goods reply inside the wrapped route until the test calls
        // `countDown`.
        CountDownLatch slow = new CountDownLatch(1);
        changeGoodsReply(goods -> {
            try {
                slow.await();
            } catch (InterruptedException e) {
                // Restores the interrupt flag that catching InterruptedException clears, and lets
                // the reply go on.
                Thread.currentThread().interrupt();
            }
        });
        // `open` is not used, because its wait for the name would never finish while the reply is
        // held.
        NewGoodsDetailActivity detail = start(NewGoodsDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewGoodsDetailActivity.class).putExtra("goodId", "1"));
        click(detail, R.id.goods_detail_buy_btn);
        click(detail, R.id.spec_count_plus_btn);
        // A plus tap before the goods data has arrived must leave the quantity at 1.
        assertEquals("1", text(detail, R.id.spec_buy_count));
        ((RadioButton) detail.findViewById(R.id.news_goods_detail_more)).setChecked(true);
        // Picking the "more" tab before the data arrives must still show the parameters once the
        // reply is let through.
        layout();
        slow.countDown();
        waitUntil(() -> text(detail, R.id.goods_detail_content_name).length() > 0);
        click(detail, R.id.new_detail_parameter_btn);
        assertEquals("ELX1", text(detail, R.id.new_detail_parameter_num));
    }
}
