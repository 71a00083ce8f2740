/*
 * Runs the order jobs end to end under Robolectric against the HTTP server of the base class:
 * confirming a purchase, submitting it, paying, acting on order lists by status, the order detail,
 * and writing a review with pictures. The @Before hook logs every test in as buyer01. Screens
 * under test are built from intents carrying the extras their callers would send, and the intents
 * they start are fed to the next screen. Orders needed only as setup are placed straight over the
 * server's HTTP API by placeOrder and call, and payment and shipping changes are made directly on
 * server.orders. Screens load over the network, so checks poll with waitUntil instead of asserting
 * right after a click.
 */
package com.elrimex.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.elrimex.R;
import com.elrimex.StandInTest;
import com.elrimex.activity.AppraiseActivity;
import com.elrimex.activity.ConfirmOrderActivity;
import com.elrimex.activity.OrderDetailActivity;
import com.elrimex.activity.OrderListActivity;
import com.elrimex.activity.OrderPayActivity;
import com.elrimex.activity.PaySuccessActivity;
import com.elrimex.activity.PicturePickActivity;
import com.elrimex.activity.SelectAddressListActivity;
import com.elrimex.activity.ShopActivity;
import com.elrimex.bean.AddressBean;
import com.elrimex.bean.LoginData;
import com.elrimex.bean.SinceList;
import com.elrimex.utils.Utils;
import com.elrimex.view.MaterialDialog;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The order jobs against the stand-in: confirm, submit, pay, list, detail and review. */
public class OrderJobsTest extends StandInTest {

    @Before
    public void login() {
        // Every test here needs a session: the confirm screen, the lists and session() all read
        // the stored login.
        loginAs("buyer01", "secret123");
    }

    // ---- helpers ----

    /** Opens the confirm screen with the extras goods detail's buy-now puts, once priced. */
    static ConfirmOrderActivity confirm(String goodsId, String number, String type, String isAgent, String courier) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class);
        intent.putExtra("goodId", goodsId);
        // The points rate per item: with number "2", score_text shows 1.5 × 2 = "3.0".
        intent.putExtra("score", 1.5);
        intent.putExtra("is_agent", isAgent);
        intent.putExtra("is_goods_type", type);
        intent.putExtra("number", number);
        intent.putExtra("spec", "");
        intent.putExtra("courier", courier);
        // Only the standard purchase flow is covered; crowdfunding is always off here.
        intent.putExtra("is_crowd_funding", false);
        ConfirmOrderActivity a = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // The goods name fills only after the server has priced the order, so tests start from a
        // priced screen.
        waitUntil(() -> text(a, R.id.good_name).length() > 0);
        return a;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** The next activity the screen starts, once the server has answered. */
    static Intent started(Activity a) {
        // A one-element array lets the lambda keep the intent it popped; each poll consumes one
        // queued intent, and the first non-null one is returned.
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(a).getNextStartedActivity()) != null);
        return next[0];
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Sets up an order over the stand-in's own API (not a job under test); returns its order_id. */
    static String placeOrder(String goodsId, String shippingId, String agent) {
        String session = session();
        // Puts one unit in the cart first; flow/done needs the rec_id that comes back.
        String recId = call("cart/create", session + "&goods_id=" + goodsId + "&number=1&spec=")
                .getJSONObject("data").getString("rec_id");
        // Always places a single unit for address 1 with no balance or coupon, so for goods 14 the
        // order total is 49.00.
        return call("flow/done", session + "&rec_id=" + recId + "&shipping_id=" + shippingId + "&agent_user_id="
                + agent + "&address_id=1&goods_number=1&surplus=0&coupon=0&integral=1.5&flow_type=0")
                .getJSONObject("data").getJSONObject("order_info").getString("order_id");
    }

    static String session() {
        LoginData login = Utils.getUserInfo(RuntimeEnvironment.getApplication());
        // Form fields that identify the logged-in user to the server; other calls append to this
        // string with "&".
        return "uid=" + login.getSession().getUid() + "&sid=" + login.getSession().getSid();
    }

    static JSONObject call(String url, String form) {
        try {
            // The route goes in the url query parameter and the fields go in the body.
            HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "/?url=" + url).openConnection();
            // setDoOutput makes the connection send a body, so the request is a POST.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream()) {
                // getInputStream throws for an error status, which, like any IOException, becomes
                // an AssertionError that fails the test.
                return JSON.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    static OrderListActivity list(String type) {
        OrderListActivity list = open(OrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class).putExtra("type", type));
        // Ends when the list is hidden, meaning no orders, or when it has at least one order row.
        waitUntil(() -> !list.findViewById(R.id.listview).isShown() || rows(list) > 0);
        // The screen asks for page 1 twice on opening (setOthers and onResume): let both land.
        long settled = System.currentTimeMillis() + 1000;
        // A fixed delay, because the second answer may leave the list looking the same and nothing
        // observable marks its arrival.
        waitUntil(() -> System.currentTimeMillis() > settled);
        return list;
    }

    static int rows(OrderListActivity list) {
        ListView view = list.findViewById(R.id.listview);
        // The adapter counts two positions that are not orders, one of them the header at 0, so a
        // count of 3 means one order.
        return view.getAdapter().getCount() - 2;
    }

    /** Row i of the order list as the adapter draws it (position 0 is the list's own header). */
    static View row(OrderListActivity list, int i) {
        ListView view = list.findViewById(R.id.listview);
        // Shifts by one past the header, so row 0 is adapter position 1.
        return view.getAdapter().getView(i + 1, null, view);
    }

    static void tap(AbsListView list, int position) {
        // Builds the item view from the adapter and passes position as given; callers must count
        // the header themselves.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
    }

    static String uid() {
        // The uid comes from the server's own user record, which server.address and server.orders
        // lookups are keyed by.
        return server.account.users.get("buyer01").getString("uid");
    }

    // ---- jobs ----

    @Test
    public void confirmShowsDefaultAddressGoodsAndCountsUpAndDown() {
        // Goods 14, two items, section "three", is_agent "1", no courier.
        ConfirmOrderActivity a = confirm("14", "2", "three", "1", "");
        assertEquals("张三", text(a, R.id.name_text));
        assertEquals("红富士苹果", text(a, R.id.good_name));
        assertEquals("可使用余额￥100.00", text(a, R.id.available_balance));
        assertEquals("可使用购物券￥20.00", text(a, R.id.available_ticket));
        assertEquals("3.0", text(a, R.id.score_text));
        // Two items at 49.00 each give 98.00.
        assertEquals("￥98.00", text(a, R.id.total_money));
        click(a, R.id.btn_plus);
        assertEquals("X3", text(a, R.id.good_count));
        // One more item: 3 × 49.00 = 147.00.
        assertEquals("￥147.00", text(a, R.id.total_money));
        // Three presses from 3 go to 2, then 1, then stay at 1, so the count never drops below
        // one.
        for (int i = 0; i < 3; i++) click(a, R.id.btn_minus);
        assertEquals("1", text(a, R.id.text_count));
        assertEquals("￥49.00", text(a, R.id.total_money));
        click(a, R.id.balance_lay);
        Intent balance = shadowOf(a).getNextStartedActivity();
        // A balance of 9.0 returned from the balance screen comes off the total: 49.00 − 9.00 =
        // 40.00.
        shadowOf(a).receiveResult(balance, Activity.RESULT_OK, new Intent().putExtra("money", 9.0));
        assertEquals("￥40.00", text(a, R.id.total_money));

        // another address: picked on the address list (result 3), then pickup points and price re-checked
        click(a, R.id.address_lay_btn);
        Intent pick = shadowOf(a).getNextStartedActivity();
        assertEquals(SelectAddressListActivity.class.getName(), pick.getComponent().getClassName());
        // Round-trips the server's address map through JSON to turn it into the AddressBean the
        // picker would return.
        AddressBean other = JSON.parseObject(JSON.toJSONString(server.address.address(uid(), "2")), AddressBean.class);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("address", other));
        // The name changes as soon as the result arrives; the price follows later from the server.
        assertEquals("李四", text(a, R.id.name_text));
        waitUntil(() -> text(a, R.id.total_money).equals("￥89.00"));
        // Opens the delivery popup and picks car_btn, after which address_lay lists pickup points
        // instead of addresses.
        click(a, R.id.send_lay);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.car_btn).performClick();
        click(a, R.id.address_lay);
        ListView points = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.address_list);
        // Waits until the points for the new address have loaded, identified by the first point's
        // id 303.
        waitUntil(() -> "303".equals(((SinceList) points.getAdapter().getItem(0)).getId()));
        tap(points, 0);
        // Picking a point shows its address as the delivery address.
        assertEquals("广州市天河区体育西路5号", text(a, R.id.address_text));
    }

    @Test
    public void submitOpensPayAndTheOrderIsListedAwaitingPayment() {
        ConfirmOrderActivity a = confirm("14", "2", "three", "1", "");
        ((EditText) a.findViewById(R.id.message_text)).setText("请尽快发货");
        click(a, R.id.buy_now);
        Intent pay = started(a);
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen receives the amount as a string, "98.0", not in the currency format the
        // confirm screen shows.
        assertEquals("98.0", pay.getStringExtra("money"));
        // The confirm screen finishes once it has started the pay screen.
        assertTrue(a.isFinishing());
        // orderIdForWY is the key the server stores the order under, while orderId is what the
        // list shows as the order number.
        JSONObject order = server.orders.order(pay.getStringExtra("orderIdForWY"));
        assertEquals("请尽快发货", order.getString("postscript"));
        assertEquals("张三", order.getString("consignee"));

        OrderListActivity list = list("await_pay");
        assertEquals(1, rows(list));
        assertEquals("待付款", text(row(list, 0), R.id.order_status));
        assertEquals(pay.getStringExtra("orderId"), text(row(list, 0), R.id.order_num));
    }

    @Test
    public void quickPurchaseGoodsAsksForTheTermsBeforeSubmitting() {
        // Copies goods 14 under id 715, so only the id differs from the other tests' goods.
        JSONObject quick = (JSONObject) server.search.goods("14").clone();
        quick.put("id", "715");
        quick.put("goods_id", "715");
        server.search.add(quick);
        ConfirmOrderActivity a = confirm("715", "1", "three", "1", "");
        click(a, R.id.buy_now);
        MaterialDialog terms = terms();
        assertTrue(terms.isShowing());
        // Declining the terms closes the dialog and must start nothing.
        terms.findViewById(android.R.id.button2).performClick();
        assertFalse(terms.isShowing());
        assertNull(shadowOf(a).getNextStartedActivity());
        click(a, R.id.buy_now);
        // Accepting on a second attempt goes on to the pay screen.
        terms().findViewById(android.R.id.button1).performClick();
        assertEquals(OrderPayActivity.class.getName(), started(a).getComponent().getClassName());
    }

    private static MaterialDialog terms() {
        MaterialDialog last = null;
        // Dialogs are kept in the order they were shown, so the loop keeps the last
        // MaterialDialog; null if none was shown.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MaterialDialog) last = (MaterialDialog) d;
        }
        return last;
    }

    @Test
    public void payShowsUnpaidUntilTheBillingSideMarksTheOrderPaid() {
        // Shipping 5 with no agent: an ordinary courier order of one unit.
        String id = placeOrder("14", "5", "");
        OrderListActivity list = list("await_pay");
        // The pay button on an unpaid row opens the pay screen for that order.
        row(list, 0).findViewById(R.id.btn_submit).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("49.0", intent.getStringExtra("money"));
        OrderPayActivity pay = open(OrderPayActivity.class, intent);
        assertEquals("￥49.0", text(pay, R.id.money_text));
        click(pay, R.id.btn_pay);
        // The server still reports the order unpaid, so the screen must show the unpaid state and
        // leave the status alone.
        waitUntil(() -> text(pay, R.id.pay_state).equals("未支付"));
        assertEquals("await_pay", server.orders.order(id).getString("status"));

        // Marks the order paid on the server directly, as the payment side would; the next check
        // must then open the success screen.
        server.orders.markPaid(id);
        click(pay, R.id.btn_pay);
        Intent success = started(pay);
        PaySuccessActivity done = open(PaySuccessActivity.class, success);
        assertEquals(server.orders.order(id).getString("order_sn"), text(done, R.id.order_num));
        // Paying moves the order to await_ship.
        assertEquals(1, server.orders.count(uid(), "await_ship"));
    }

    @Test
    public void listRowsOfferTheActionsOfTheirStatus() {
        // Shipping 6 with agent 301 makes a pickup order tied to a shop; the second order is an
        // ordinary courier order.
        String pickup = placeOrder("14", "6", "301");
        String courier = placeOrder("14", "5", "");
        OrderListActivity list = list("await_pay");
        // Row 0 is the order placed last, the courier one, labelled as a mall order; row 1 is the
        // pickup order, labelled with its shop.
        assertEquals("商城订单", text(row(list, 0), R.id.orderType));
        View shopRow = row(list, 1);
        assertEquals("优选大明湖果品店铺", text(shopRow, R.id.orderType));
        // Tapping the shop label opens that shop, here shopId "202".
        shopRow.findViewById(R.id.orderType).performClick();
        Intent shop = shadowOf(list).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("202", shop.getStringExtra("shopId"));

        // Cancelling the pickup order removes its row, leaving one, and sets its server status to
        // cancelled.
        row(list, 1).findViewById(R.id.btn_cancle).performClick();
        waitUntil(() -> rows(list) == 1);
        assertEquals("cancelled", server.orders.order(pickup).getString("status"));

        // Moves the courier order to shipped on the server so it shows in the shipped list.
        server.orders.markPaid(courier);
        server.orders.ship(courier);
        OrderListActivity shipped = list("shipped");
        View row = row(shipped, 0);
        assertEquals("待收货", text(row, R.id.order_status));
        // Shipped rows offer no cancel.
        assertEquals(View.GONE, row.findViewById(R.id.btn_cancle).getVisibility());
        // The main button on a shipped row confirms receipt; the list then empties and the order
        // becomes finished.
        row.findViewById(R.id.btn_submit).performClick();
        waitUntil(() -> !shipped.findViewById(R.id.listview).isShown());
        assertEquals("finished", server.orders.order(courier).getString("status"));

        OrderListActivity finished = list("finished");
        // On a finished row the main button opens the review screen for the order's goods.
        row(finished, 0).findViewById(R.id.btn_submit).performClick();
        Intent review = shadowOf(finished).getNextStartedActivity();
        assertEquals(AppraiseActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("14", review.getStringExtra("goodId"));
    }

    @Test
    public void detailFromARowShowsTheOrderAndCancelsIt() {
        String id = placeOrder("14", "5", "");
        OrderListActivity list = list("await_pay");
        ListView view = list.findViewById(R.id.listview);
        // Position 1 is the first order, since position 0 is the header.
        tap(view, 1);
        OrderDetailActivity detail = open(OrderDetailActivity.class, shadowOf(list).getNextStartedActivity());
        // The detail loads over the network; the goods name marks that it has arrived.
        waitUntil(() -> text(detail, R.id.good_name).length() > 0);
        assertEquals("红富士苹果", text(detail, R.id.good_name));
        // The delivery address is address 1, the one placeOrder always uses.
        assertEquals("北京北京市朝阳区建国路1号", text(detail, R.id.location_text));
        assertEquals("待付款", text(detail, R.id.order_status));
        assertEquals("￥49.00", text(detail, R.id.total_money));
        // Cancelling from the detail finishes the screen, shows a toast and sets the order
        // cancelled on the server.
        click(detail, R.id.btn_cancle);
        waitUntil(detail::isFinishing);
        assertEquals("订单取消成功!", latestToast());
        assertEquals("cancelled", server.orders.order(id).getString("status"));
    }

    @Test
    public void reviewWithPickedPicturesShowsInTheGoodsEvaluations() throws IOException {
        String id = placeOrder("14", "5", "");
        server.orders.markPaid(id);
        server.orders.ship(id);
        // Paid, shipped and then received over the API, which makes the order reviewable.
        call("order/affirmReceived", session() + "&order_id=" + id);
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // Writes two small .png files to the public Pictures folder, which the picker then lists
        // as the only two pictures.
        for (String name : new String[] {"a.png", "b.png"}) {
            try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
                out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G'});
            }
        }
        AppraiseActivity review = open(AppraiseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AppraiseActivity.class).putExtra("goodId", "14"));
        GridView grid = review.findViewById(R.id.gvPicture);
        // Cell 0 is the add cell; tapping it starts the picker for a result.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.igPicture).performClick();
        Intent pickIntent = shadowOf(review).getNextStartedActivityForResult().intent;
        // The review screen lets up to 5 pictures be picked.
        assertEquals(5, pickIntent.getIntExtra("pictureNum", 0));
        PicturePickActivity pick = open(PicturePickActivity.class, pickIntent);
        GridView pictures = pick.findViewById(R.id.gridview);
        assertEquals(2, pictures.getAdapter().getCount());
        tap(pictures, 0);
        tap(pictures, 1);
        click(pick, R.id.btn_submit);
        // Submitting the picker returns the chosen file paths under choicePicture, one per tapped
        // picture.
        ArrayList<String> paths = shadowOf(pick).getResultIntent().getStringArrayListExtra("choicePicture");
        assertEquals(2, paths.size());
        // Delivers the picker's result to the review screen by hand, as Robolectric does not route
        // it on its own.
        shadowOf(review).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        // Two picked pictures plus one more cell give three.
        assertEquals(3, grid.getAdapter().getCount());

        ((EditText) review.findViewById(R.id.edt_msg)).setText("很新鲜");
        click(review, R.id.btn_submit);
        // Submitting finishes the screen once the server accepts the review.
        waitUntil(review::isFinishing);
        assertEquals("评论成功!", latestToast());
        JSONObject comments = call("comments", "goods_id=14").getJSONObject("data");
        // The review must then appear as the first comment on goods 14.
        assertEquals("很新鲜", comments.getJSONArray("comments").getJSONObject(0).getString("content"));
    }
}
