/*
 * Drives the app's order screens under Robolectric against the in-process stub server, whose State
 * the tests both seed and inspect directly. addUser gives each test its own user, default address
 * and server session. The helpers placeOrder, pay and ship then move an order along through real
 * HTTP calls before a screen is opened and its buttons pressed. Because the server's threads touch
 * the same State, every read or write of it here is done under synchronized (state). removeUser
 * destroys every activity start() opened, deletes the user's orders, coupons, addresses and the
 * user, and restores the calcium stock, so the tests stay independent.
 */
package com.jk724.health.view.my.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.view.cart.placeorder.PayCenterActivity;
import com.jk724.health.view.common.adapter.MyOrderListAdapter;
import com.jk724.health.view.common.adapter.OrderOgisticsAdapter;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;

/** My orders: the list by status, the detail, cancel, confirm receipt, delete and logistics. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    /** A user only this test class uses. */
    private static final int USER = 19001;
    /** 钙维生素D软胶囊 90粒, 89.00, postage 10 below 99. */
    private static final String CALCIUM = "1002";

    /**
     * The server's shared State, held so tests can seed and check it without a request.
     */
    private State state;
    /**
     * Session token of USER, sent as the Authorization header by call().
     */
    private String token;
    /**
     * Id of the default address added in addUser, which placeOrder ships to.
     */
    private int addressId;
    /**
     * Calcium stock before the test; placing an order lowers it, and removeUser puts it back.
     */
    private int calciumInventory;

    @Before
    public void addUser() {
        state = TestServer.get().state;
        // Locked because the server's threads read and change the same lists while requests run.
        synchronized (state) {
            State.User u = new State.User();
            u.userId = USER;
            u.mobile = "13700019001";
            u.name = "订单测试";
            state.users.add(u);
            State.Address a = new State.Address();
            // Picks an id one above the largest existing address id, so it collides with none;
            // with ids 3 and 7 present, the new one is 8.
            for (State.Address other : state.addresses) {
                a.id = Math.max(a.id, other.id);
            }
            a.id++;
            a.userId = USER;
            a.name = "赵收货";
            a.mobilePhone = "13912345678";
            a.regionId = 440305;
            a.specificAddress = "科技园2号";
            a.isDefault = true;
            state.addresses.add(a);
            addressId = a.id;
            // Snapshot taken before any order of this test lowers the stock.
            calciumInventory = state.findGoods(CALCIUM).inventory;
            // A server session for the direct calls below; loginAs then logs the app itself in as
            // the same user.
            token = state.createSession(USER);
        }
        TestServer.loginAs(USER);
    }

    /** Activities the test started, destroyed after it so none stays subscribed to the app's events. */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * Builds the activity with the given intent and runs it through setup (create, start, resume);
     * the controller is kept so removeUser can destroy it.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup().get();
    }

    @After
    public void removeUser() {
        // Activities are torn down first, before the State they might still query is emptied.
        for (ActivityController<?> controller : started) {
            controller.pause().stop().destroy();
        }
        synchronized (state) {
            // Removal goes by user id, which leaves other test classes' data untouched, since each
            // class uses its own USER.
            state.orders.removeIf(o -> o.userId == USER);
            state.userCoupons.removeIf(c -> c.userId == USER);
            state.addresses.removeIf(a -> a.userId == USER);
            state.users.removeIf(u -> u.userId == USER);
            // Restored even when a test failed before cancelling, since a placed order keeps the
            // stock lowered.
            state.findGoods(CALCIUM).inventory = calciumInventory;
        }
    }

    /** A call to the server; the answer's body, or an AssertionError for a status other than 200. */
    private String call(String path, String contentType, String body) throws Exception {
        // Opens a POST to the stub server's base URL plus path, authenticated with this test's
        // token.
        HttpURLConnection conn = (HttpURLConnection) new URL(TestServer.get().url() + path).openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Authorization", token);
        conn.setRequestProperty("Content-Type", contentType);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // The path is the assertion message, so a failing status names the endpoint.
        assertEquals(path, 200, conn.getResponseCode());
        try (InputStream in = conn.getInputStream()) {
            // The body is decoded as UTF-8, matching how the request body was encoded.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** An order of the user placed as the confirm screen places it: status 10. */
    private String placeOrder(String couponId) throws Exception {
        // A direct purchase of one calcium, not from the cart, to the test address; a null
        // couponId gives an empty couponCodeList, otherwise one entry, for example ["UC19001"].
        String answer = call("/api/My/Orders", "application/json", "{\"userAddressId\":" + addressId
                + ",\"isFromShoppingCart\":false,\"couponCodeList\":[" + (couponId == null ? "" : "\"" + couponId + "\"")
                + "],\"goods\":[{\"goodsId\":\"" + CALCIUM + "\",\"buyQty\":\"1\"}]}");
        // Keeps only the orderNumber value from the JSON answer; if the pattern finds none,
        // replaceAll returns the whole answer unchanged and later lookups of it fail.
        return answer.replaceAll(".*\"orderNumber\":\"([A-Z0-9]+)\".*", "$1");
    }

    /** Alipay's notification that the order is paid: 10 -> 20. */
    private void pay(String orderNumber) throws Exception {
        // The amount is read from the server's own order, so the notification matches what the
        // order charges.
        call("/stub/pay/alipay/notify", "application/x-www-form-urlencoded", "out_trade_no=" + orderNumber
                + "&trade_no=T" + orderNumber + "&total_amount=" + order(orderNumber).amounts.total + "&trade_status=TRADE_SUCCESS");
    }

    /** The warehouse ships the order: 20 -> 30. */
    private void ship(String orderNumber, String expressNumber) throws Exception {
        // Stub endpoint that plays the warehouse; the express number given here shows up again on
        // the logistics screen.
        call("/stub/orders/" + orderNumber + "/ship", "application/json", "{\"expressNumber\":\"" + expressNumber + "\"}");
    }

    /**
     * Looks the order up under the lock, so it can be polled from waitUntil while a request is
     * changing the orders.
     */
    private State.Order order(String orderNumber) {
        synchronized (state) {
            return state.findOrder(orderNumber);
        }
    }

    /**
     * Opens the order list on the tab given by position; these tests use 0 for all orders and 1
     * for those awaiting payment.
     */
    private MyProductOrderActivity orders(int position) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyProductOrderActivity.class);
        intent.putExtra("position", position);
        return start(MyProductOrderActivity.class, intent);
    }

    /** The list's rows once it shows count orders, laid out. */
    private static RecyclerView rows(MyProductOrderActivity list, int count) {
        // On each poll the list is measured and laid out at 1080 by 8000, so that rows for newly
        // loaded data exist as children; only children with an order code count as rows. It
        // returns once both the adapter's data and those rows number count, so a count of 0 waits
        // for an empty list.
        RecyclerView rv = list.findViewById(R.id.rv_order);
        TestServer.waitUntil(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 8000);
            int shown = 0;
            for (int i = 0; i < rv.getChildCount(); i++) {
                shown += rv.getChildAt(i).findViewById(R.id.tv_order_code) != null ? 1 : 0;
            }
            return ((MyOrderListAdapter) rv.getAdapter()).getData().size() == count && shown == count;
        });
        return rv;
    }

    /**
     * Returns the index-th child that has an order code; found++ compares before counting up, so
     * index 0 is the first such child. Only laid-out children are searched, so call rows() first.
     */
    private static View row(RecyclerView rv, int index) {
        int found = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (child.findViewById(R.id.tv_order_code) != null && found++ == index) {
                return child;
            }
        }
        throw new AssertionError("no row " + index);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Checks that the latest dialog's right button carries the expected label before clicking it,
     * so an unexpected dialog fails the test instead of being confirmed.
     */
    private static void clickDialogButton(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView right = dialog.findViewById(R.id.tv_alert_right);
        assertEquals(text, right.getText().toString());
        right.performClick();
    }

    /** Chooses the first reason in the cancel pop and commits it; answers that reason. */
    private static String cancelWithFirstReason() {
        // The pop is taken as the application's latest popup window and must be showing.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        LinearLayout reasons = pop.getContentView().findViewById(R.id.ll_cancel_reasons);
        // Assumes the first child of the reasons list is a TextView holding the reason's label.
        TextView reason = (TextView) reasons.getChildAt(0);
        reason.performClick();
        pop.getContentView().findViewById(R.id.tv_cancel_commit).performClick();
        return reason.getText().toString();
    }

    @Test
    public void aNewOrderShowsUnderToPayOnlyAndCanBePaidFromThere() throws Exception {
        String orderNumber = placeOrder(null);
        MyProductOrderActivity list = orders(1);
        RecyclerView rv = rows(list, 1);
        View row = row(rv, 0);
        assertEquals("订单号：" + orderNumber, text(row, R.id.tv_order_code));
        assertEquals("待付款", text(row, R.id.tv_order_status));
        // 89.00 + 10.00 postage = 99.00.
        assertEquals("¥99.00", text(row, R.id.tv_order_money));
        assertEquals("取消订单", text(row, R.id.tv_order_btn_mid));
        assertEquals("立即付款", text(row, R.id.tv_order_btn_right));

        TabLayout tabs = list.findViewById(R.id.tab_my_order);
        // Tab 2 must come up empty and tab 1 must load the order again, which shows that each tab
        // queries by its own status.
        tabs.getTabAt(2).select();
        rows(list, 0);
        tabs.getTabAt(1).select();
        row = row(rows(list, 1), 0);

        row.findViewById(R.id.tv_order_btn_right).performClick();
        // Paying starts PayCenterActivity with the order number as orderCode.
        Intent toPay = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PayCenterActivity.class.getName(), toPay.getComponent().getClassName());
        assertEquals(orderNumber, toPay.getStringExtra("orderCode"));
    }

    @Test
    public void anOrderLineShowsThePriceItWasBoughtAt() throws Exception {
        // A line bought at a discount shows the price paid, not the goods' list price.
        String orderNumber = placeOrder(null);
        synchronized (state) {
            // Changed on the server after placing, so the list can only show 79.00 if it takes the
            // line's price from the order.
            state.findOrder(orderNumber).lines.get(0).discountPrice = 79.0;
        }
        // Tab 0 lists the order too, though it is unpaid.
        View row = row(rows(orders(0), 1), 0);
        assertEquals("¥79.00", text(row, R.id.tv_price));
    }

    @Test
    public void cancelWithAReasonCancelsOnTheServerAndGivesBackStockAndCoupon() throws Exception {
        // A coupon of USER for C101, added before placing so the order can use it.
        State.UserCoupon coupon = new State.UserCoupon();
        coupon.id = "UC" + USER;
        coupon.couponId = "C101";
        coupon.userId = USER;
        synchronized (state) {
            state.userCoupons.add(coupon);
        }
        String orderNumber = placeOrder(coupon.id);
        // Placing the order marks the coupon used on the server.
        assertEquals(State.UserCoupon.USED, coupon.status);
        MyProductOrderActivity list = orders(0);
        View row = row(rows(list, 1), 0);
        row.findViewById(R.id.tv_order_btn_mid).performClick();
        String reason = cancelWithFirstReason();

        // Cancelling goes through the app asynchronously, so the server's status is polled rather
        // than checked at once.
        TestServer.waitUntil(() -> order(orderNumber).status == State.Order.CANCELLED);
        State.Order order = order(orderNumber);
        assertEquals(reason, order.cancelReason);
        synchronized (state) {
            // The one unit taken by the order is back in stock.
            assertEquals(calciumInventory, state.findGoods(CALCIUM).inventory);
            assertEquals(State.UserCoupon.UNUSED, coupon.status);
            assertNull(coupon.orderNumber);
        }
        // The list reloads: the order is cancelled and can only be deleted.
        RecyclerView rv = list.findViewById(R.id.rv_order);
        // Layout is forced on each poll as in rows(); the count stays 1 here, so only the row's
        // status text shows that the list reloaded.
        TestServer.waitUntil(() -> {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 8000);
            return "已取消".equals(text(row(rv, 0), R.id.tv_order_status));
        });
        assertEquals("删除订单", text(row(rv, 0), R.id.tv_order_btn_left));
        assertEquals(View.GONE, row(rv, 0).findViewById(R.id.tv_order_btn_mid).getVisibility());
    }

    /**
     * Passes position -1 along with the order number; returns only once ll_content turns visible,
     * which the tests take as the detail being loaded.
     */
    private OrderDetailActivity detail(String orderNumber) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("orderCode", orderNumber);
        intent.putExtra("position", -1);
        OrderDetailActivity detail = start(OrderDetailActivity.class, intent);
        TestServer.waitUntil(() -> detail.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE);
        return detail;
    }

    @Test
    public void aShippedOrderShowsItsLogisticsAndCanBeConfirmed() throws Exception {
        // Paid, then shipped, so the order is waiting for receipt.
        String orderNumber = placeOrder(null);
        pay(orderNumber);
        ship(orderNumber, "SF1234567890");
        OrderDetailActivity detail = detail(orderNumber);
        assertEquals("待收货", text(detail.getWindow().getDecorView(), R.id.tv_order_status));
        LinearLayout packages = detail.findViewById(R.id.ll_order_products);
        // One package for the single shipment.
        assertEquals(1, packages.getChildCount());
        assertEquals("包裹1", text(packages.getChildAt(0), R.id.tv_order_packageName));

        // The package's logistics link starts OrderOgisticsActivity; the test then runs it itself
        // from the captured intent.
        packages.getChildAt(0).findViewById(R.id.tv_package_toPost).performClick();
        Intent toLogistics = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OrderOgisticsActivity.class.getName(), toLogistics.getComponent().getClassName());
        OrderOgisticsActivity logistics = start(OrderOgisticsActivity.class, toLogistics);
        assertEquals("运单编号：SF1234567890", text(logistics.getWindow().getDecorView(), R.id.tv_express_no));
        RecyclerView events = logistics.findViewById(R.id.rv_ogistics);
        OrderOgisticsAdapter adapter = (OrderOgisticsAdapter) events.getAdapter();
        // The events load asynchronously; the stub answers with two top-level entries, the first
        // holding nested tms items.
        TestServer.waitUntil(() -> adapter.getData().size() == 2);
        assertEquals("运输中", adapter.getData().get(0).getContext());
        assertEquals("快件已被揽收", adapter.getData().get(0).getTmsItems().get(1).getContext());
        assertEquals("已发货", adapter.getData().get(1).getContext());

        TextView confirm = detail.findViewById(R.id.tv_order_detail_right);
        assertEquals("确认收货", confirm.getText().toString());
        // Confirming receipt asks first; the dialog's 确定 sends it.
        confirm.performClick();
        clickDialogButton("确定");
        // Waits for the server first, then for the screen, whose right button turns into delete.
        TestServer.waitUntil(() -> order(orderNumber).status == State.Order.COMPLETED);
        TestServer.waitUntil(() -> "已完成".equals(text(detail.getWindow().getDecorView(), R.id.tv_order_status)));
        assertEquals("删除订单", confirm.getText().toString());
    }

    @Test
    public void deleteHidesTheOrder() throws Exception {
        String kept = placeOrder(null);
        // Placed second, and the list shows it first.
        String deleted = placeOrder(null);
        // Cancelled directly through the API so that its row offers delete in the left button.
        call("/api/My/Orders/" + deleted + "/Cancel", "application/json", "{\"orderNumber\":\"" + deleted + "\"}");
        MyProductOrderActivity list = orders(0);
        RecyclerView rv = rows(list, 2);
        View row = row(rv, 0);
        assertEquals("订单号：" + deleted, text(row, R.id.tv_order_code));
        row.findViewById(R.id.tv_order_btn_left).performClick();
        clickDialogButton("确定");

        // The server keeps the order and sets its deleted flag.
        TestServer.waitUntil(() -> order(deleted).deleted);
        rows(list, 1);
        assertEquals("订单号：" + kept, text(row(rv, 0), R.id.tv_order_code));
        synchronized (state) {
            // The lookup by user no longer returns it.
            assertNull(state.findOrder(USER, deleted));
        }
        // A freshly opened list also shows only the kept order.
        rows(orders(0), 1);
    }

    @Test
    public void anActionTheOrderHasOutgrownIsRefusedWithTheServersMessage() throws Exception {
        String orderNumber = placeOrder(null);
        pay(orderNumber);
        OrderDetailActivity detail = detail(orderNumber);
        TextView cancel = detail.findViewById(R.id.tv_order_detail_right);
        assertEquals("取消订单", cancel.getText().toString());
        // The warehouse ships it while the detail is open.
        ship(orderNumber, "SF0000000001");
        // The screen still offers cancel from before the shipping; the server refuses it.
        cancel.performClick();
        cancelWithFirstReason();
        // The app shows its own failure toast; showedToast checks that the server's message was
        // toasted as well.
        TestServer.waitUntil(() -> "取消订单失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ShadowToast.showedToast("订单待收货，不能取消"));
        // The status stays TO_RECEIVE.
        assertEquals(State.Order.TO_RECEIVE, order(orderNumber).status);
    }

    @Test
    public void theListPagesFiftyOrdersAtATime() {
        synchronized (state) {
            // Order i is i minutes old, so order 0 is the newest; numbers are zero-padded,
            // JKTST19001000 to JKTST19001050.
            long now = System.currentTimeMillis();
            for (int i = 0; i < 51; i++) {
                State.Order o = new State.Order();
                o.orderNumber = "JKTST" + USER + String.format("%03d", i);
                o.userId = USER;
                o.status = State.Order.COMPLETED;
                o.submitTime = now - i * 60_000L;
                o.consignee = new State.Consignee();
                o.amounts.total = 10;
                state.orders.add(o);
            }
        }
        MyProductOrderActivity list = orders(0);
        MyOrderListAdapter adapter = (MyOrderListAdapter) ((RecyclerView) list.findViewById(R.id.rv_order)).getAdapter();
        // The first page stops at 50 of the 51 orders, newest first.
        TestServer.waitUntil(() -> adapter.getData().size() == 50);
        assertEquals("JKTST" + USER + "000", adapter.getData().get(0).getOrderNumber());
        // Asks for the next page, which brings the 51st and oldest order.
        list.onLoadMoreRequested();
        TestServer.waitUntil(() -> adapter.getData().size() == 51);
        assertEquals("JKTST" + USER + "050", adapter.getData().get(50).getOrderNumber());
    }
}
