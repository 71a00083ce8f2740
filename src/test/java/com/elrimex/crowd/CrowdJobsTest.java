/*
 * Exercises the crowdfunding tab of the main screen, the campaign detail screen, backing a
 * campaign through to order submission, the reminder screen and the description screen, all
 * against the test server. Every detail or confirm screen whose controller goes into opened is
 * torn down after each test, so its countdown timer stops. Helpers wait for the detail name, list
 * children or a started intent, because each of these depends on a reply that arrives later.
 * Campaigns, cart lines and orders are read straight from the server to check what the screens
 * sent.
 */
package com.elrimex.crowd;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Gallery;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.elrimex.R;
import com.elrimex.StandInTest;
import com.elrimex.activity.ConfirmOrderActivity;
import com.elrimex.activity.CrowdFundingDetailDescribeActivity;
import com.elrimex.activity.CrowdfundingActivity;
import com.elrimex.activity.CrowdfundingWarnActivity;
import com.elrimex.activity.LoginActivity;
import com.elrimex.activity.MainActivity;
import com.elrimex.adapter.CrowdfundingAdapter;
import com.elrimex.adapter.CrowdfundingAdapter2;
import com.elrimex.server.ShopServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The crowdfunding jobs against the stand-in: the tab, a campaign, backing it, reminder, description. */
public class CrowdJobsTest extends StandInTest {

    /**
     * Controllers of the detail and confirm screens a test opened; closeAll runs each one through
     * pause, stop and destroy after the test.
     */
    private final List<ActivityController<?>> opened = new ArrayList<ActivityController<?>>();

    @After
    public void closeAll() {
        // Stops the campaign countdown timers.
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /**
     * Opens the detail for a campaign id and waits until the name is filled in, which shows the
     * detail reply has been applied.
     */
    private CrowdfundingActivity open(String actId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrowdfundingActivity.class).putExtra("id", actId);
        ActivityController<CrowdfundingActivity> c = Robolectric.buildActivity(CrowdfundingActivity.class, intent).setup();
        opened.add(c);
        waitUntil(() -> text(c.get(), R.id.crowd_funding_detail_name).length() > 0);
        return c.get();
    }

    private static View row(Activity a, int position) {
        ListView list = a.findViewById(R.id.crowd_funding_detail_price_list);
        // Waits until the price list has laid out a child at this position, because rows are read
        // as on-screen children.
        waitUntil(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    private static Intent started(Activity a) {
        // peek leaves the intent queued, so the following get can take it.
        waitUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        return shadowOf(a).getNextStartedActivity();
    }

    /** The seconds in a "DD天HH时MM分SS秒" countdown. */
    private static long seconds(String countdown) {
        // Splits on the four unit characters. For "03天02时05分09秒" the parts 3, 2, 5 and 9 give
        // ((3*24+2)*60+5)*60+9 = 266709 seconds.
        String[] f = countdown.split("[天时分秒]");
        return ((Long.parseLong(f[0]) * 24 + Long.parseLong(f[1])) * 60 + Long.parseLong(f[2])) * 60 + Long.parseLong(f[3]);
    }

    private static int badge(View row) {
        // Reads which drawable resource the status badge background came from, so badges are
        // compared by resource id.
        Drawable d = row.findViewById(R.id.image_status).getBackground();
        return shadowOf(d).getCreatedFromResId();
    }

    @Test
    public void tabListsCampaignsPagesAndOpensOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.btn_crowd)).setChecked(true);
        // Checking the radio button makes the main screen add the fragment under the tag "crowd",
        // which may not have happened yet.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("crowd") != null);
        View tab = main.getSupportFragmentManager().findFragmentByTag("crowd").getView();
        ListView list = tab.findViewById(R.id.listview);
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        waitUntil(() -> adapter.getWrappedAdapter().getCount() == 10);

        Gallery gallery = tab.findViewById(R.id.gallery);
        assertEquals(10, gallery.getAdapter().getCount());
        assertEquals(5, gallery.getSelectedItemPosition());
        // Adapter position 2 is the first campaign and position 3 opens campaign "2". Positions 4
        // to 7 carry the not-started, ended, successful and failed badges.
        View first = adapter.getView(2, null, list);
        assertEquals("智能手机 X1 众筹首发", ((TextView) first.findViewById(R.id.good_name)).getText().toString());
        assertEquals("已获得12人支持", ((TextView) first.findViewById(R.id.count)).getText().toString());
        assertEquals("42%", ((TextView) first.findViewById(R.id.process_text)).getText().toString());
        assertEquals(R.drawable.icon_zhongchou_on, badge(first));
        assertEquals(R.drawable.icon_crow_nostart, badge(adapter.getView(4, null, list)));
        assertEquals(R.drawable.icon_crow_over, badge(adapter.getView(5, null, list)));
        assertEquals(R.drawable.icon_crow_success, badge(adapter.getView(6, null, list)));
        assertEquals(R.drawable.icon_crow_fail, badge(adapter.getView(7, null, list)));

        // The footer loads the next page; a short page turns loading more off.
        View footer = adapter.getView(adapter.getCount() - 1, null, list);
        ((ViewGroup) footer).getChildAt(0).performClick();
        waitUntil(() -> adapter.getWrappedAdapter().getCount() == 12);
        assertEquals(View.GONE, ((ViewGroup) footer).getChildAt(0).getVisibility());

        // Tapping adapter position 3 opens the detail of campaign "2".
        list.performItemClick(adapter.getView(3, null, list), 3, 3);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(CrowdfundingActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("2", detail.getStringExtra("id"));
        // A gallery click with a null view still starts the detail, here for position 10 and
        // campaign "11".
        gallery.performItemClick(null, 10, 10);
        assertEquals("11", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
    }

    /** The crowdfunding tab of a new main screen, once its first page is listed. */
    private static View crowdTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((RadioButton) main.findViewById(R.id.btn_crowd)).setChecked(true);
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("crowd") != null);
        View tab = main.getSupportFragmentManager().findFragmentByTag("crowd").getView();
        ListView list = tab.findViewById(R.id.listview);
        waitUntil(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 10);
        return tab;
    }

    @Test
    public void galleryEnlargesOnlyTheSelectedCampaign() {
        Gallery gallery = crowdTab().findViewById(R.id.gallery);
        SpinnerAdapter cells = gallery.getAdapter();
        // Only the selected cell gets an animation. After selection moves to 6, building cell 5
        // again from its old view leaves it with none.
        View cell = cells.getView(5, null, gallery);
        assertNotNull(cell.getAnimation());
        gallery.setSelection(6);
        waitUntil(() -> cells.getView(6, null, gallery).getAnimation() != null);
        assertNull(cells.getView(5, cell, gallery).getAnimation());
    }

    @Test
    public void failedLoadMoreAsksForTheSamePageAgain() {
        ListView list = crowdTab().findViewById(R.id.listview);
        List<String> pages = new CopyOnWriteArrayList<String>();
        // From now on every page request fails with a server message and is recorded by page
        // number.
        server.route("raise/raiselist", r -> {
            pages.add(r.get("page"));
            throw new ShopServer.Failure("维护中");
        });
        View more = ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
        more.performClick();
        // The first failure's message is shown before the second tap.
        waitUntil(() -> "维护中".equals(latestToast()));
        more.performClick();
        waitUntil(() -> pages.size() == 2);
        // Both requests asked for page 2, so the failure did not move the page on.
        assertEquals(Arrays.asList("2", "2"), pages);
    }

    @Test
    public void runningCampaignShowsItsDetailAndTicks() {
        CrowdfundingActivity a = open("1");
        assertEquals("众筹中", text(a, R.id.crowd_funding_detail_schedule));
        assertEquals("智能手机 X1 众筹首发", text(a, R.id.crowd_funding_detail_name));
        assertEquals("12人支持", text(a, R.id.crowd_funding_detail_support));
        assertEquals("50000.0", text(a, R.id.crowd_funding_detail_target));
        assertEquals("21000", text(a, R.id.crowd_funding_detail_crash));
        assertEquals("42%", text(a, R.id.crowd_funding_detail_progress));
        assertEquals(View.VISIBLE, a.findViewById(R.id.crowd_funding_time_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.crowd_funding_tip_layout).getVisibility());
        // The countdown shows the time the server gives as left and goes down by the second.
        String shown = text(a, R.id.crowd_funding_detail_date);
        // The seconds left, from the campaign's end time in milliseconds. The shown value may
        // differ by up to 2 seconds for the time the screen took to load.
        long left = (server.crowd.campaign("1").getLongValue("end") - System.currentTimeMillis()) / 1000;
        assertTrue(shown, Math.abs(seconds(shown) - left) <= 2 && shown.startsWith("03天02时"));
        waitUntil(() -> !text(a, R.id.crowd_funding_detail_date).equals(shown));
        // The next change of the countdown text is exactly one second lower.
        assertEquals(seconds(shown) - 1, seconds(text(a, R.id.crowd_funding_detail_date)));

        ListView prices = a.findViewById(R.id.crowd_funding_detail_price_list);
        // Campaign 1's price list uses CrowdfundingAdapter, and each row shows a name, price,
        // limit and support button.
        assertTrue(prices.getAdapter() instanceof CrowdfundingAdapter);
        View step = row(a, 1);
        assertEquals("家庭档：2台", ((TextView) step.findViewById(R.id.crowd_funding_detail_support_name)).getText().toString());
        assertEquals("3498.0", ((TextView) step.findViewById(R.id.crowd_funding_detail_support_price)).getText().toString());
        assertEquals("10位", ((TextView) step.findViewById(R.id.crowd_funding_buy_type1_small_limat1)).getText().toString());
        assertEquals(View.VISIBLE, step.findViewById(R.id.crowd_funding_detail_support_btn).getVisibility());
    }

    @Test
    public void endedAndWaitingCampaignsShowTheirOutcome() {
        // Only campaign 3 has not started, and its amount title differs from the title the ended
        // campaigns show. All five hide the countdown and show a tip.
        String[][] cases = {
                // act_id, label, tip, crash (deal price once ended), progress
                {"3", "未开始", "", "0", "0%"},
                {"4", "已结束", "该众筹活动已结束！", "79", "80"},
                {"5", "众筹成功", "该众筹活动已成功结束！", "42", "140"},
                {"6", "众筹失败", "该众筹活动失败！", "6499", "8"},
                {"7", "众筹成功", "该众筹活动已成功结束！", "52", "60"}};
        for (String[] c : cases) {
            CrowdfundingActivity a = open(c[0]);
            assertEquals(c[1], text(a, R.id.crowd_funding_detail_schedule));
            assertEquals(c[2], text(a, R.id.crowd_funding_detail_tip));
            // The campaign id is the assertion message, so a failure names its case.
            assertEquals(c[0], c[3], text(a, R.id.crowd_funding_detail_crash));
            assertEquals(c[4], text(a, R.id.crowd_funding_detail_progress));
            assertEquals(c[0].equals("3") ? "已筹金额" : "成交价格", text(a, R.id.crowd_funding_detail_crash_title));
            assertEquals(View.GONE, a.findViewById(R.id.crowd_funding_time_layout).getVisibility());
            assertEquals(View.VISIBLE, a.findViewById(R.id.crowd_funding_tip_layout).getVisibility());
            View first = row(a, 0);
            assertEquals(View.GONE, first.findViewById(R.id.crowd_funding_detail_support_btn).getVisibility());
            // The first price row hides its support button and shows the campaign's state on its
            // other button instead.
            assertEquals(c[1], ((TextView) first.findViewById(R.id.crowd_funding_detail_unsupport_btn)).getText().toString());
        }
    }

    @Test
    public void closedCampaignStopsItsCountdown() {
        CrowdfundingActivity a = open("1");
        // Closes the screen at once and drops it from opened, so closeAll does not close it a
        // second time.
        opened.remove(0).pause().stop().destroy();
        // Waits 200 ms for any tick already queued to land before reading the text.
        long flushed = System.currentTimeMillis() + 200;
        waitUntil(() -> System.currentTimeMillis() > flushed);
        String shown = text(a, R.id.crowd_funding_detail_date);
        long settle = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > settle);
        // 1.5 s later the text is unchanged, so the destroyed screen's countdown no longer ticks.
        assertEquals(shown, text(a, R.id.crowd_funding_detail_date));
    }

    @Test
    public void previewBeforeTheDetailArrivesOpensNothing() {
        // The detail request fails, so the screen never gets its campaign data.
        server.route("raise/raiseview", r -> {
            throw new ShopServer.Failure("维护中");
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CrowdfundingActivity.class).putExtra("id", "1");
        ActivityController<CrowdfundingActivity> c = Robolectric.buildActivity(CrowdfundingActivity.class, intent).setup();
        opened.add(c);
        waitUntil(() -> "维护中".equals(latestToast()));
        c.get().findViewById(R.id.crowd_funding_detail_more).performClick();
        // Without the detail, tapping more starts nothing.
        assertNull(shadowOf(c.get()).getNextStartedActivity());
    }

    @Test
    public void countdownCoversLongCampaignsAndStopsAtZero() {
        // 35 days left: more milliseconds than an int holds.
        String far = text(open("8"), R.id.crowd_funding_detail_date);
        // 34 days is 2,937,600 seconds. 35 days is 3,024,000,000 ms, above the int maximum of
        // 2,147,483,647.
        assertTrue(far, seconds(far) > 34 * 86400);

        // Campaign 9 is set to end 2.5 s from now before it opens, so its countdown reaches zero
        // within the test.
        server.crowd.campaign("9").put("end", System.currentTimeMillis() + 2500);
        CrowdfundingActivity a = open("9");
        waitUntil(() -> text(a, R.id.crowd_funding_detail_date).equals("00天00时00分00秒"));
        long settle = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > settle);
        // 1.5 s after reaching zero the text still reads all zeros, so the countdown stops there
        // instead of going below zero.
        assertEquals("00天00时00分00秒", text(a, R.id.crowd_funding_detail_date));
    }

    @Test
    public void backingAsksForLoginThenOpensTheCampaignOrder() {
        CrowdfundingActivity ladder = open("1");
        row(ladder, 0).findViewById(R.id.crowd_funding_detail_support_btn).performClick();
        // Backing while logged out starts the login screen.
        assertEquals(LoginActivity.class.getName(), started(ladder).getComponent().getClassName());

        loginAs("buyer01", "secret123");
        CrowdfundingActivity a = open("2");
        assertTrue(((ListView) a.findViewById(R.id.crowd_funding_detail_price_list)).getAdapter() instanceof CrowdfundingAdapter2);
        View range = row(a, 0);
        TextView count = range.findViewById(R.id.crowd_funding_price_buy_count);
        assertEquals("1", count.getText().toString());
        range.findViewById(R.id.crowd_funding_price_minus_btn).performClick();
        // The count starts at 1, and minus does not take it below 1.
        assertEquals("1", count.getText().toString());
        for (int i = 0; i < 5; i++) range.findViewById(R.id.crowd_funding_price_plus_btn).performClick();
        assertEquals("5", count.getText().toString());
        // Five taps on plus stop at 5 and show the limit toast, so this row allows at most 5.
        assertEquals("购买数量不能超过限购额度", latestToast());
        range.findViewById(R.id.crowd_funding_price_minus_btn).performClick();
        // One minus brings the count to 4, the number the order then carries.
        range.findViewById(R.id.crowd_funding_detail_support_btn).performClick();

        Intent order = started(a);
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        // The order intent carries goods "6", the chosen number 4 and the campaign flag. The
        // extras used only by other orders are empty strings.
        assertEquals("6", order.getStringExtra("goodId"));
        assertEquals("4", order.getStringExtra("number"));
        assertTrue(order.getBooleanExtra("is_crowd_funding", false));
        assertEquals(0, order.getIntExtra("score", -1));
        for (String empty : new String[] {"is_agent", "is_goods_type", "spec", "courier"}) {
            assertEquals(empty, "", order.getStringExtra(empty));
        }
        // Backing already added a cart line on the server, found through the rec_id extra, at
        // 179.00 each.
        JSONObject line = server.crowd.cartLine(order.getStringExtra("rec_id"));
        assertEquals("4", line.getString("goods_number"));
        assertEquals("179.00", line.getString("goods_price"));
        assertEquals(server.account.users.get("buyer01").getString("uid"), line.getString("uid"));
        // The campaign's money grows by number times price: 4500 + 4 × 179 = 5216.
        assertEquals(4500 + 4 * 179, server.crowd.campaign("2").getIntValue("money"));

        // The confirm screen prices the campaign line and submits it as a campaign order.
        ActivityController<ConfirmOrderActivity> confirm = Robolectric.buildActivity(ConfirmOrderActivity.class, order).setup();
        opened.add(confirm);
        waitUntil(() -> text(confirm.get(), R.id.good_name).equals("蓝牙耳机 团购众筹"));
        confirm.get().findViewById(R.id.buy_now).performClick();
        Intent pay = started(confirm.get());
        // The pay screen gets 716.0, the 4 × 179 line total. The server stores the order with the
        // raise_money extension code.
        assertEquals("716.0", pay.getStringExtra("money"));
        assertEquals("raise_money", server.orders.order(pay.getStringExtra("orderIdForWY")).getString("extension_code"));
    }

    @Test
    public void backingACampaignThatHasEndedShowsTheServersRefusal() {
        loginAs("buyer01", "secret123");
        CrowdfundingActivity a = open("8");
        View step = row(a, 1);
        // The campaign is ended on the server after the screen has loaded, so the screen still
        // offers backing and the refusal comes from the server.
        server.crowd.campaign("8").put("end", System.currentTimeMillis() - 1);
        step.findViewById(R.id.crowd_funding_detail_support_btn).performClick();
        waitUntil(() -> "该众筹活动不在进行中".equals(latestToast()));
        // Nothing is started after the refusal.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void reminderShowsEndTimeAndAmountAndCloses() {
        CrowdfundingActivity a = open("2");
        row(a, 0).findViewById(R.id.crowd_funding_item_warn_btn).performClick();
        Intent intent = started(a);
        String end = intent.getStringExtra("crowdFundingEndTime");
        // The end time is passed as a formatted date-time string, and the total as campaign 2's
        // raised 4500.
        assertTrue(end, end.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("4500", intent.getStringExtra("crowdFundingTotalMoney"));

        CrowdfundingWarnActivity warn = Robolectric.buildActivity(CrowdfundingWarnActivity.class, intent).setup().get();
        String content = text(warn, R.id.crowd_funding_warn_content);
        assertTrue(content, content.contains(end) && content.contains("4500"));
        warn.findViewById(R.id.crowd_funding_warn_close_btn).performClick();
        assertTrue(warn.isFinishing());
    }

    @Test
    public void descriptionShowsTheGoodsHtml() {
        CrowdfundingActivity a = open("1");
        a.findViewById(R.id.crowd_funding_detail_more).performClick();
        Intent intent = started(a);
        // The description is opened with the campaign's goods id, "1".
        assertEquals("1", intent.getStringExtra("goodId"));

        CrowdFundingDetailDescribeActivity d = Robolectric.buildActivity(CrowdFundingDetailDescribeActivity.class, intent).setup().get();
        assertEquals("商品详情", text(d, R.id.goods_detail_title_name));
        WebView web = d.findViewById(R.id.new_goods_detail_describe_web_view);
        // The HTML comes from a request, so the test waits for the WebView's loadDataWithBaseURL
        // call.
        waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<h3>智能手机 X1</h3>"));
        d.findViewById(R.id.title_back_btn).performClick();
        assertTrue(d.isFinishing());
        // Back closes only the description screen and leaves the campaign screen open.
        assertFalse(a.isFinishing());
    }
}
