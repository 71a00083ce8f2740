/*
 * Drives the order screens under Robolectric against the shared server, checking the rules orders
 * rest on: how the confirm screen builds its total from goods, courier fee, coupon and balance,
 * how the balance and coupon screens bound an amount, and which actions a paid or unpaid order
 * offers. Each test logs in, builds a confirm screen or an order list through helpers shared with
 * OrderJobsTest, then taps views. It then checks toasts, started intents and the server's order
 * and account records. Screens that call the server are polled with waitUntil, since their results
 * arrive after the tap.
 */
package com.elrimex.orders;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.elrimex.R;
import com.elrimex.StandInTest;
import com.elrimex.activity.BalanceActivity;
import com.elrimex.activity.ConfirmOrderActivity;
import com.elrimex.activity.OrderDetailActivity;
import com.elrimex.activity.OrderListActivity;
import com.elrimex.activity.PaySuccessActivity;
import com.elrimex.activity.TicketActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static com.elrimex.orders.OrderJobsTest.click;
import static com.elrimex.orders.OrderJobsTest.confirm;
import static com.elrimex.orders.OrderJobsTest.list;
import static com.elrimex.orders.OrderJobsTest.open;
import static com.elrimex.orders.OrderJobsTest.placeOrder;
import static com.elrimex.orders.OrderJobsTest.row;
import static com.elrimex.orders.OrderJobsTest.rows;
import static com.elrimex.orders.OrderJobsTest.started;
import static com.elrimex.orders.OrderJobsTest.uid;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The rules the order jobs rest on: the total, the amount checks and the status actions. */
public class OrderRulesTest extends StandInTest {

    /**
     * Runs before every test, so each one places orders and reads the account of the same buyer;
     * aFailedLoadMoreAsksForTheSamePageAgain logs in again after signing out midway.
     */
    @Before
    public void login() {
        loginAs("buyer01", "secret123");
    }

    /** Applies an amount through the balance (request 1) or coupon (request 2) screen. */
    private static Intent deduct(ConfirmOrderActivity a, int row, double amount) {
        // Tapping the balance or coupon row opens its screen, and the intent it started carries
        // the amount still due, which callers check.
        click(a, row);
        Intent intent = shadowOf(a).getNextStartedActivity();
        // Answering that intent with RESULT_OK and a money extra acts as the user confirming the
        // amount, and the confirm screen subtracts it from the total.
        shadowOf(a).receiveResult(intent, Activity.RESULT_OK, new Intent().putExtra("money", amount));
        return intent;
    }

    /**
     * Taps a button in the most recently shown popup window, which is the delivery menu opened by
     * tapping send_lay; call it only right after that tap.
     */
    private static void chooseDelivery(int button) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(button).performClick();
    }

    @Test
    public void totalAddsTheCourierFeeAndSubtractsCouponAndBalance() {
        // goods 2 is not shipped free, so courier adds the 10.00 fee and self-pickup drops it
        ConfirmOrderActivity a = confirm("2", "1", "three", "1", "");
        // Courier is the starting delivery here: 299.00 of goods plus the 10.00 fee gives 309.00.
        assertEquals("10.00", text(a, R.id.send_money));
        assertEquals("￥309.00", text(a, R.id.total_money));
        // Switching to car_btn drops the fee (309.00 − 10.00 = 299.00), and normal_send_btn adds
        // it back.
        click(a, R.id.send_lay);
        chooseDelivery(R.id.car_btn);
        assertEquals("￥299.00", text(a, R.id.total_money));
        click(a, R.id.send_lay);
        chooseDelivery(R.id.normal_send_btn);
        assertEquals("￥309.00", text(a, R.id.total_money));

        // The coupon screen is handed the full 309.00 due, and applying 20 leaves 289.00.
        Intent ticket = deduct(a, R.id.ticket_lay, 20);
        assertEquals(309.0, ticket.getDoubleExtra("money", 0), 0.001);
        assertEquals("￥289.00", text(a, R.id.total_money));
        // The balance screen sees only what the coupon left, 289.00, and 100 of balance leaves
        // 189.00.
        Intent balance = deduct(a, R.id.balance_lay, 100);
        assertEquals(289.0, balance.getDoubleExtra("money", 0), 0.001);
        assertEquals("￥189.00", text(a, R.id.total_money));

        // The remaining 189 goes to payment as the string 189.0, and both account fields already
        // read 0.00 before any payment, so the applied amounts are taken when the order is placed.
        click(a, R.id.buy_now);
        Intent pay = started(a);
        assertEquals("189.0", pay.getStringExtra("money"));
        assertEquals("0.00", server.account.users.get("buyer01").getString("user_money"));
        assertEquals("0.00", server.account.users.get("buyer01").getString("user_coupon"));
    }

    @Test
    public void campaignBackingIsOrderedWithoutFeeAsACrowdOrder() {
        // Backing campaign 102 for two units returns the rec_id that ties the confirm screen to
        // that backing.
        String recId = OrderJobsTest.call("raise/raisebuy", OrderJobsTest.session() + "&group_buy_id=102&number=2")
                .getString("data");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("goodId", "6").putExtra("score", 0).putExtra("is_agent", "").putExtra("is_goods_type", "")
                .putExtra("number", "2").putExtra("spec", "").putExtra("rec_id", recId)
                .putExtra("is_crowd_funding", true).putExtra("courier", "");
        ConfirmOrderActivity a = open(ConfirmOrderActivity.class, intent);
        waitUntil(() -> text(a, R.id.good_name).length() > 0);
        // The total is 358.00 with no courier fee added, and it goes to payment unchanged.
        assertEquals("￥358.00", text(a, R.id.total_money));
        click(a, R.id.buy_now);
        assertEquals("358.0", started(a).getStringExtra("money"));
        // The new unpaid order heads the list with the crowd tag shown and +0 points.
        OrderListActivity list = list("await_pay");
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.crowd_text).getVisibility());
        assertEquals("+0", text(row(list, 0), R.id.score_text));
    }

    @Test
    public void couponIsRefusedForGoodsOtherThanThree() {
        // With vip rather than three as the third argument, tapping the coupon row only shows a
        // refusal toast, and the null next intent proves no coupon screen opened.
        ConfirmOrderActivity a = confirm("2", "1", "vip", "0", "");
        click(a, R.id.ticket_lay);
        assertEquals("此商品不能使用购物券支付!", latestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void zeroAmountOrderSkipsPayment() {
        // Applying 49 of balance to one unit of goods 14 brings the total to ￥0, shown without
        // decimals.
        ConfirmOrderActivity a = confirm("14", "1", "three", "1", "");
        deduct(a, R.id.balance_lay, 49);
        assertEquals("￥0", text(a, R.id.total_money));
        // With nothing left to pay, buying goes straight to PaySuccessActivity with 0.0, the order
        // is already awaiting shipment, and the balance reads 51.00 after the 49 applied.
        click(a, R.id.buy_now);
        Intent success = started(a);
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals("0.0", success.getStringExtra("money"));
        assertEquals(1, server.orders.count(uid(), "await_ship"));
        assertEquals("51.00", server.account.users.get("buyer01").getString("user_money"));
    }

    @Test
    public void lowerQuantityBelowTheDeductionsShowsZeroAndTheServerRefusesIt() {
        // Two units with 90 of balance applied; after the minus button drops to one unit, the
        // amount due is below the 90 applied and the screen clamps the total to ￥0.
        ConfirmOrderActivity a = confirm("14", "2", "three", "1", "");
        deduct(a, R.id.balance_lay, 90);
        click(a, R.id.btn_minus);
        assertEquals("￥0", text(a, R.id.total_money));
        // The client still submits, and the server answers with the overpaid toast; the screen
        // stays open and no order exists in either state.
        click(a, R.id.buy_now);
        waitUntil(() -> "亲,多付了哟!".equals(latestToast()));
        assertFalse(a.isFinishing());
        assertEquals(0, server.orders.count(uid(), "await_pay") + server.orders.count(uid(), "await_ship"));
    }

    @Test
    public void selfPickupWithoutAPointIsRefusedBeforeAnyCall() {
        // With 1 as the last argument the screen opens on self-pickup, labelled 上门自提.
        ConfirmOrderActivity a = confirm("14", "1", "three", "1", "1");
        assertEquals("上门自提", text(a, R.id.send_type));
        // No pickup point is chosen, so buying stops at a toast asking for one and no order
        // reaches the server.
        click(a, R.id.buy_now);
        assertEquals("请选择自提地址!", latestToast());
        assertEquals(0, server.orders.count(uid(), "await_pay"));
    }

    @Test
    public void balanceScreenAcceptsAtMostTheBalanceAndTheAmountDue() {
        // Balance 50 and amount due 30: 60 fails the balance check, 40 passes it but exceeds the
        // 30 due, and 30 passes both and is returned as the result.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BalanceActivity.class)
                .putExtra("balance", 50.0).putExtra("money", 30.0);
        BalanceActivity balance = open(BalanceActivity.class, intent);
        EditText amount = balance.findViewById(R.id.use_money);
        amount.setText("60");
        click(balance, R.id.btn_submit);
        assertEquals("您的余额不足!", latestToast());
        amount.setText("40");
        click(balance, R.id.btn_submit);
        assertEquals("亲,多付了哟!", latestToast());
        amount.setText("30");
        click(balance, R.id.btn_submit);
        assertEquals(Activity.RESULT_OK, shadowOf(balance).getResultCode());
        assertEquals(30.0, shadowOf(balance).getResultIntent().getDoubleExtra("money", 0), 0.001);
    }

    @Test
    public void ticketAndBalanceScreensRefuseALoneDecimalPoint() {
        // Both screens are given every extra either one reads; a lone "." is not an amount, so
        // each shows the invalid-amount toast and stays open.
        for (Class<? extends Activity> type : new Class[] {TicketActivity.class, BalanceActivity.class}) {
            Activity screen = open(type, new Intent(RuntimeEnvironment.getApplication(), type)
                    .putExtra("ticket", 20.0).putExtra("balance", 50.0).putExtra("money", 30.0));
            ((EditText) screen.findViewById(R.id.use_money)).setText(".");
            click(screen, R.id.btn_submit);
            assertEquals("请输入正确的金额!", latestToast());
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void paidSelfPickupOrderMayBeCancelledAndRefundsButACourierOneMayNot() {
        // The first order carries a pickup point and the second none; both are then marked paid on
        // the server.
        String pickup = placeOrder("14", "6", "301");
        String courier = placeOrder("14", "5", "");
        server.orders.markPaid(pickup);
        server.orders.markPaid(courier);
        // In the await_ship list, row 0 is the courier order, and it offers no cancel button.
        OrderListActivity list = list("await_ship");
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.btn_cancle).getVisibility());
        View pickupRow = row(list, 1);
        assertEquals("[自提订单]", text(pickupRow, R.id.order_type));
        // Cancelling the paid pickup order removes its row and returns its payment, so the balance
        // reads 149.00.
        pickupRow.findViewById(R.id.btn_cancle).performClick();
        waitUntil(() -> rows(list) == 1);
        assertEquals("149.00", server.account.users.get("buyer01").getString("user_money"));
    }

    @Test
    public void detailKeepsTheScreenWhenTheServerRefusesTheAction() {
        String id = placeOrder("14", "5", "");
        server.orders.markPaid(id);
        // Opened with status 3 for a paid order, the detail's button reads 确认收货 once loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("raise_money", "").putExtra("status", "3").putExtra("orderNum", id);
        OrderDetailActivity detail = open(OrderDetailActivity.class, intent);
        waitUntil(() -> text(detail, R.id.btn_submit).equals("确认收货"));
        // The server refuses receipt for an order still awaiting shipment; the detail shows its
        // message, stays open, and the order's status is unchanged.
        click(detail, R.id.btn_submit);
        waitUntil(() -> "订单不能确认收货".equals(latestToast()));
        assertFalse(detail.isFinishing());
        assertEquals("await_ship", server.orders.order(id).getString("status"));
    }

    @Test
    public void listPagesByTenAndLoadsMoreUntilTheLastPage() {
        // 21 unpaid orders make two full pages of 10 and a last page of 1.
        for (int i = 0; i < 21; i++) placeOrder("16", "5", "");
        OrderListActivity list = list("await_pay");
        assertEquals(10, rows(list));
        for (int expected : new int[] {20, 21}) {
            // The load-more control is the first child of the footer, the adapter's last item;
            // each tap adds one page, 10 to 20, then 20 to 21.
            ListView view = list.findViewById(R.id.listview);
            View footer = view.getAdapter().getView(view.getAdapter().getCount() - 1, null, view);
            ((android.view.ViewGroup) footer).getChildAt(0).performClick();
            waitUntil(() -> rows(list) == expected);
        }
        // After the short third page the control is hidden.
        ListView view = list.findViewById(R.id.listview);
        View footer = view.getAdapter().getView(view.getAdapter().getCount() - 1, null, view);
        assertEquals(View.GONE, ((android.view.ViewGroup) footer).getChildAt(0).getVisibility());
    }

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() {
        // 11 orders give a full first page and one order on page two; signing out on the server
        // makes the next page request fail.
        for (int i = 0; i < 11; i++) placeOrder("16", "5", "");
        OrderListActivity list = list("await_pay");
        OrderJobsTest.call("user/signexit", OrderJobsTest.session());
        ListView view = list.findViewById(R.id.listview);
        // The footer here sits at position rows(list)+1, one past the ten data rows and the row
        // placed before them.
        View more = ((android.view.ViewGroup) view.getAdapter().getView(rows(list) + 1, null, view)).getChildAt(0);
        more.performClick();
        // The failed request shows the login toast. After logging in again, the same control
        // fetches page two, and its single order brings the list to 11. Had the page number
        // advanced on failure, page three of 11 orders would be empty and the count would stay at
        // 10.
        waitUntil(() -> "请先登录".equals(latestToast()));
        loginAs("buyer01", "secret123");
        more.performClick();
        waitUntil(() -> more.getVisibility() == View.GONE);
        assertEquals(11, rows(list));
    }

    @Test
    public void emptyStatusShowsTheNothingViewAndItsTabStaysMarked() {
        // With no finished orders, the nothing view replaces the list, and tapping the history tab
        // still colours its underline search_line.
        OrderListActivity list = list("finished");
        assertEquals(View.VISIBLE, list.findViewById(R.id.nothing_lay).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.listview).getVisibility());
        click(list, R.id.rb_history);
        assertEquals(list.getResources().getColor(R.color.search_line),
                ((ColorDrawable) list.findViewById(R.id.history_line).getBackground()).getColor());
    }
}
