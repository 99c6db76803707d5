/*
 * Drives placing orders end to end against the test server: from the cart or a buy-now goods list
 * through the confirm screen to the pay centre and the pay result, checking the server's orders,
 * coupons, cart lines and stock. @Before adds a user, saves two goods' stock and logs in; @After
 * destroys every activity built through start(), turns PayTask's test payment off, removes all the
 * user's server data and restores the stock. Helpers store addresses and coupons straight into the
 * state and wait for the next started activity. placeOrder posts an order over HTTP so the pay
 * tests start at the pay centre.
 */
package com.jk724.health.view.cart.placeorder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.alipay.sdk.app.PayTask;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.common.net.support.bean.JK724Constant;
import com.jk724.health.common.net.support.bean.UserAddressResult;
import com.jk724.health.data.JKApplication;
import com.jk724.health.view.cart.NewShopcarActivity;
import com.jk724.health.view.my.address.AddressListActivity;
import com.jk724.health.view.my.user.MyCouponActivity;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;

/** Placing an order from the cart or buy-now, the pay centre and the pay result. */
@RunWith(RobolectricTestRunner.class)
public class PlaceOrderTest {

    /** A user only this test class uses. */
    private static final int USER = 18001;
    /** 有机燕麦片 1kg, 39.90, postage 10 below 99. */
    private static final String OATS = "1006";
    /** 深海鱼油软胶囊 120粒, 158.00 with 9.1% VAT. */
    private static final String FISH_OIL = "1003";
    /** 大豆分离蛋白粉 400g, sold out. */
    private static final String SOLD_OUT = "1005";

    /**
     * Taken from TestServer in addUser; every change here is made while holding its lock.
     */
    private State state;
    /**
     * Stock before the test, put back in removeUser since placed orders and some tests lower it.
     */
    private int oatsInventory;
    private int fishOilInventory;

    @Before
    public void addUser() {
        state = TestServer.get().state;
        synchronized (state) {
            State.User u = new State.User();
            u.userId = USER;
            u.mobile = "13700018001";
            u.name = "下单测试";
            state.users.add(u);
            oatsInventory = state.findGoods(OATS).inventory;
            fishOilInventory = state.findGoods(FISH_OIL).inventory;
        }
        TestServer.loginAs(USER);
    }

    /** Activities the test started, destroyed after it so none stays subscribed to the app's events. */
    private final List<ActivityController<?>> started = new ArrayList<>();

    /**
     * The controller is listed before setup, so an activity whose setup throws is still torn down
     * in removeUser.
     */
    private <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        started.add(controller);
        return controller.setup().get();
    }

    @After
    public void removeUser() {
        for (ActivityController<?> controller : started) {
            // pause, stop and destroy run in lifecycle order.
            controller.pause().stop().destroy();
        }
        // Test payment goes back off, so a later test's Alipay click ends unpaid.
        PayTask.setPayForTests(false);
        synchronized (state) {
            // All server data of the user goes before the user itself.
            state.orders.removeIf(o -> o.userId == USER);
            state.cartLines.removeIf(l -> l.userId == USER);
            state.userCoupons.removeIf(c -> c.userId == USER);
            state.addresses.removeIf(a -> a.userId == USER);
            state.users.removeIf(u -> u.userId == USER);
            state.findGoods(OATS).inventory = oatsInventory;
            state.findGoods(FISH_OIL).inventory = fishOilInventory;
        }
    }

    private State.Address storeAddress() {
        return storeAddress("王下单", true);
    }

    /**
     * The id is one above the highest stored id of any user, so ids stay unique: stored ids 3 and
     * 7 give 8.
     */
    private State.Address storeAddress(String name, boolean isDefault) {
        synchronized (state) {
            State.Address a = new State.Address();
            for (State.Address other : state.addresses) {
                a.id = Math.max(a.id, other.id);
            }
            a.id++;
            a.userId = USER;
            a.name = name;
            a.mobilePhone = "13912345678";
            a.regionId = 440305;
            a.specificAddress = "科技园1号";
            a.isDefault = isDefault;
            state.addresses.add(a);
            return a;
        }
    }

    private State.UserCoupon storeCoupon(String couponId) {
        synchronized (state) {
            State.UserCoupon c = new State.UserCoupon();
            // The id joins the user and coupon ids, giving "UC18001C100"; storing one coupon twice
            // in a test would repeat an id.
            c.id = "UC" + USER + couponId;
            c.couponId = couponId;
            c.userId = USER;
            c.obtainTime = System.currentTimeMillis();
            state.userCoupons.add(c);
            return c;
        }
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each call sees the next start;
     * starts recorded earlier must be cleared first or they are found instead.
     */
    private static Intent nextStarted(Class<?> type) {
        Intent[] next = new Intent[1];
        TestServer.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    private ConfirmOrderActivity confirm(String goodsJson) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class);
        intent.putExtra("goods", goodsJson);
        // The buy-now path, not from the cart.
        intent.putExtra("isComeFormCart", false);
        return priced(start(ConfirmOrderActivity.class, intent));
    }

    /** The confirm screen once the server's pricing is shown. */
    private static ConfirmOrderActivity priced(ConfirmOrderActivity confirm) {
        TextView pay = confirm.findViewById(R.id.tv_confirm_order_pay);
        // An empty pay text means the server's pricing has not arrived yet.
        TestServer.waitUntil(() -> pay.getText().length() > 0);
        return confirm;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** An order of the user placed through the server's API, as the confirm screen does. */
    private String placeOrder(String goodsId, int qty, int addressId) throws Exception {
        // A fresh session token for USER goes out as Authorization, bypassing the app's login.
        String token;
        synchronized (state) {
            token = state.createSession(USER);
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(TestServer.get().url() + "/api/My/Orders").openConnection();
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Authorization", token);
        conn.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = conn.getOutputStream()) {
            // For OATS, 3 and address 1 this sends "goods":[{"goodsId":"1006","buyQty":"3"}], the
            // quantity as a string like the app's goods JSON.
            out.write(("{\"userAddressId\":" + addressId + ",\"isFromShoppingCart\":false,\"couponCodeList\":[],"
                    + "\"goods\":[{\"goodsId\":\"" + goodsId + "\",\"buyQty\":\"" + qty + "\"}]}").getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, conn.getResponseCode());
        synchronized (state) {
            // Takes the first order of USER; each test starts with none, since removeUser drops
            // them, so it is the one just placed.
            for (State.Order o : state.orders) {
                if (o.userId == USER) {
                    return o.orderNumber;
                }
            }
        }
        throw new AssertionError("no order placed");
    }

    private State.Order serverOrder(String orderNumber) {
        synchronized (state) {
            return state.findOrder(USER, orderNumber);
        }
    }

    @Test
    public void cartToConfirmToSubmitCreatesOrderAndOpensPayCentre() {
        storeAddress();
        synchronized (state) {
            State.CartLine line = new State.CartLine();
            line.userId = USER;
            line.goodsId = OATS;
            line.qty = 2;
            line.isSelected = true;
            state.cartLines.add(line);
        }
        NewShopcarActivity cart = start(NewShopcarActivity.class, null);
        Button settle = cart.findViewById(R.id.bt_cart_comit);
        // The settle count is the line's quantity of 2.
        TestServer.waitUntil(() -> settle.getText().toString().equals("结算（2）"));
        settle.performClick();

        Intent toConfirm = nextStarted(ConfirmOrderActivity.class);
        ConfirmOrderActivity confirm = priced(start(ConfirmOrderActivity.class, toConfirm));
        View screen = confirm.getWindow().getDecorView();
        // 2 × 39.90 = 79.80, below 99, so 10.00 postage gives 89.80.
        assertEquals("¥79.80", text(screen, R.id.tv_confirm_order_product_total));
        assertEquals("¥10.00", text(screen, R.id.tv_confirm_order_postage));
        assertEquals("¥89.80", text(screen, R.id.tv_confirm_order_pay));
        LinearLayout lines = confirm.findViewById(R.id.ll_confirm_order_products);
        assertEquals(1, lines.getChildCount());
        assertEquals("x2", text(lines.getChildAt(0), R.id.tv_product_count));

        ((TextView) confirm.findViewById(R.id.et_confirm_order_buyermessage)).setText("请尽快发货");
        confirm.findViewById(R.id.bt_confirm_order_topay).performClick();
        Intent toPay = nextStarted(PayCenterActivity.class);
        // The order number comes in orderCode and is looked up under USER, so an order of another
        // user would give null.
        State.Order order = serverOrder(toPay.getStringExtra("orderCode"));
        assertNotNull("the pay centre's order is not the user's on the server", order);
        assertEquals(State.Order.TO_PAY, order.status);
        assertEquals(89.8, order.amounts.total, 0.001);
        assertEquals("请尽快发货", order.buyerMessage);
        assertEquals("王下单", order.consignee.name);
        synchronized (state) {
            // Ordering from the cart removes the line and takes 2 from stock.
            assertNull("the ordered line is still in the cart", state.findCartLine(USER, OATS));
            assertEquals(oatsInventory - 2, state.findGoods(OATS).inventory);
        }
        assertTrue(confirm.isFinishing());
    }

    @Test
    public void confirmShowsServerPricingAndOrdersOnlyValidLinesWithTheChosenCoupon() {
        storeAddress();
        State.UserCoupon coupon = storeCoupon("C100");
        ConfirmOrderActivity confirm = confirm("[{\"goodsId\":\"" + FISH_OIL + "\",\"buyQty\":\"1\"},"
                + "{\"goodsId\":\"" + SOLD_OUT + "\",\"buyQty\":\"1\"}]");
        View screen = confirm.getWindow().getDecorView();
        // 158 is above the free-postage amount; 9.1% VAT; the server picks the 满100减20 coupon.
        assertEquals("¥158.00", text(screen, R.id.tv_confirm_order_product_total));
        assertEquals("¥0.00", text(screen, R.id.tv_confirm_order_postage));
        // 158.00 × 9.1% = 14.378, shown as 14.38; 158.00 + 14.38 − 20.00 = 152.38.
        assertEquals("¥14.38", text(screen, R.id.tv_confirm_order_tax));
        assertEquals("-¥20.00", text(screen, R.id.tv_product_coupon));
        assertEquals("¥152.38", text(screen, R.id.tv_confirm_order_pay));
        assertEquals("已选1张", text(screen, R.id.tv_confirm_order_coupon));
        // The sold-out line is shown apart with its reason and left out of the order.
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_confirm_order_invalid_container).getVisibility());
        LinearLayout invalid = confirm.findViewById(R.id.ll_confirm_order_invalid_products);
        assertEquals("商品已售罄", text(invalid.getChildAt(0), R.id.tv_product_specifications));

        confirm.findViewById(R.id.bt_confirm_order_topay).performClick();
        State.Order order = serverOrder(nextStarted(PayCenterActivity.class).getStringExtra("orderCode"));
        assertEquals(1, order.lines.size());
        assertEquals(FISH_OIL, order.lines.get(0).goodsId);
        assertEquals(152.38, order.amounts.total, 0.001);
        synchronized (state) {
            // The coupon is marked used and tied to the order's number.
            assertEquals(State.UserCoupon.USED, coupon.status);
            assertEquals(order.orderNumber, coupon.orderNumber);
        }
    }

    @Test
    public void theChosenCouponAndAddressAreWhatTheOrderGets() {
        storeAddress();
        State.Address other = storeAddress("李另址", false);
        State.UserCoupon twentyOff = storeCoupon("C100");
        State.UserCoupon fiveOff = storeCoupon("C101");
        ConfirmOrderActivity confirm = confirm("[{\"goodsId\":\"" + FISH_OIL + "\",\"buyQty\":\"1\"}]");
        View screen = confirm.getWindow().getDecorView();
        assertEquals("¥152.38", text(screen, R.id.tv_confirm_order_pay));

        // Coupons of one kind don't combine: the user takes the 5 yuan one instead.
        confirm.findViewById(R.id.ll_coupon).performClick();
        // Read from the activity's shadow because the chooser is started for a result.
        Intent chooser = shadowOf(confirm).getNextStartedActivityForResult().intent;
        assertEquals(MyCouponActivity.class.getName(), chooser.getComponent().getClassName());
        // selectIds carries the coupon the server picked, the C100 one.
        assertEquals(Arrays.asList(twentyOff.id), chooser.getBundleExtra("bundleData").getStringArrayList("selectIds"));
        Intent chosen = new Intent().putStringArrayListExtra("selectIds", new ArrayList<>(Arrays.asList(fiveOff.id)));
        shadowOf(confirm).receiveResult(chooser, Activity.RESULT_OK, chosen);
        // Swapping coupons: 152.38 + 20.00 − 5.00 = 167.38.
        TestServer.waitUntil(() -> "¥167.38".equals(text(screen, R.id.tv_confirm_order_pay)));
        assertEquals("-¥5.00", text(screen, R.id.tv_product_coupon));

        confirm.findViewById(R.id.addressShow_confirmorder).performClick();
        Intent addresses = shadowOf(confirm).getNextStartedActivityForResult().intent;
        assertEquals(AddressListActivity.class.getName(), addresses.getComponent().getClassName());
        UserAddressResult picked = new UserAddressResult();
        picked.setId(other.id);
        picked.setName(other.name);
        picked.setMobilePhone(other.mobilePhone);
        picked.setRegionId(other.regionId);
        picked.setSpecificAddress(other.specificAddress);
        // The picked address comes back as the app's Gson JSON of a UserAddressResult under
        // ADDRESSINFO.
        shadowOf(confirm).receiveResult(addresses, Activity.RESULT_OK,
                new Intent().putExtra(JK724Constant.ADDRESSINFO, JKApplication.getApp().getGson().toJson(picked)));

        // Clears the starts recorded so far, so nextStarted finds the pay centre.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // ButterKnife takes one click per frame.
        shadowOf(Looper.getMainLooper()).idle();
        confirm.findViewById(R.id.bt_confirm_order_topay).performClick();
        State.Order order = serverOrder(nextStarted(PayCenterActivity.class).getStringExtra("orderCode"));
        assertEquals("李另址", order.consignee.name);
        assertEquals(Arrays.asList(fiveOff.id), order.couponIds);
        assertEquals(167.38, order.amounts.total, 0.001);
        synchronized (state) {
            // The coupon not chosen stays unused.
            assertEquals(State.UserCoupon.UNUSED, twentyOff.status);
            assertEquals(State.UserCoupon.USED, fiveOff.status);
        }
    }

    @Test
    public void goodsSoldOutAfterPricingAreRefusedWithTheServersMessage() {
        storeAddress();
        ConfirmOrderActivity confirm = confirm("[{\"goodsId\":\"" + OATS + "\",\"buyQty\":\"2\"}]");
        // Clears earlier starts so the assertNull below checks only the submit.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        synchronized (state) {
            // Stock falls below the priced 2 after pricing, so only the submit meets it.
            state.findGoods(OATS).inventory = 1;
        }
        confirm.findViewById(R.id.bt_confirm_order_topay).performClick();
        TestServer.waitUntil(() -> ShadowToast.showedToast("有机燕麦片 1kg 库存不足，仅剩1件"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        synchronized (state) {
            assertTrue(state.orders.stream().noneMatch(o -> o.userId == USER));
            // A refused order takes nothing from stock.
            assertEquals(1, state.findGoods(OATS).inventory);
        }
    }

    @Test
    public void withoutAnAddressNothingIsSubmitted() {
        // No address is stored for this test.
        ConfirmOrderActivity confirm = confirm("[{\"goodsId\":\"" + OATS + "\",\"buyQty\":\"1\"}]");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        confirm.findViewById(R.id.bt_confirm_order_topay).performClick();
        TestServer.waitUntil(() -> true);
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        synchronized (state) {
            assertTrue(state.orders.stream().noneMatch(o -> o.userId == USER));
            assertEquals(oatsInventory, state.findGoods(OATS).inventory);
        }
    }

    /** The pay centre of an order, with its channels shown and Alipay chosen. */
    private PayCenterActivity payCentre(String orderNumber) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayCenterActivity.class);
        intent.putExtra("orderCode", orderNumber);
        PayCenterActivity centre = start(PayCenterActivity.class, intent);
        Button pay = centre.findViewById(R.id.bt_pay_center_pay);
        // An enabled pay button shows the channels have loaded.
        TestServer.waitUntil(pay::isEnabled);
        return centre;
    }

    private PayResultActivity payResult(String expected) {
        // Built without start(), so removeUser does not destroy it.
        PayResultActivity result = Robolectric.buildActivity(PayResultActivity.class, nextStarted(PayResultActivity.class)).setup().get();
        TextView state = result.findViewById(R.id.tv_pay_state);
        TestServer.waitUntil(() -> expected.equals(state.getText().toString()));
        return result;
    }

    @Test
    public void payingWithAlipayEndsOnPaidAndTheServerHasThePayment() throws Exception {
        String orderNumber = placeOrder(OATS, 3, storeAddress().id);
        PayCenterActivity centre = payCentre(orderNumber);
        // 3 × 39.90 = 119.70, not below 99, so no postage.
        assertEquals("¥119.70", text(centre.getWindow().getDecorView(), R.id.tv_pay_center_money));
        assertTrue(centre.findViewById(R.id.ll_pay_center_ali).isSelected());

        // With test payment on, the Alipay click ends as paid; removeUser turns it off again.
        PayTask.setPayForTests(true);
        centre.findViewById(R.id.bt_pay_center_pay).performClick();
        PayResultActivity result = payResult("支付成功");
        assertEquals("¥119.70", text(result.getWindow().getDecorView(), R.id.tv_pay_money));
        State.Order order = serverOrder(orderNumber);
        // The paid order moves to TO_SEND and records the amount paid.
        assertEquals(State.Order.TO_SEND, order.status);
        assertEquals(119.7, order.payment.amountInYuan, 0.001);
        assertTrue(centre.isFinishing());
    }

    @Test
    public void leftUnpaidItEndsOnNotPaidAndTheOrderStillAwaitsPayment() throws Exception {
        String orderNumber = placeOrder(OATS, 1, storeAddress().id);
        PayCenterActivity centre = payCentre(orderNumber);
        // Test payment is off here, so the click ends unpaid.
        centre.findViewById(R.id.bt_pay_center_pay).performClick();
        payResult("支付未完成");
        State.Order order = serverOrder(orderNumber);
        assertEquals(State.Order.TO_PAY, order.status);
        assertNull(order.payment);
    }

    @Test
    public void weChatPayTellsThereIsNoWeChatAndAsksForNothing() throws Exception {
        String orderNumber = placeOrder(OATS, 1, storeAddress().id);
        PayCenterActivity centre = payCentre(orderNumber);
        View weChat = centre.findViewById(R.id.ll_pay_center_wx);
        assertEquals(View.VISIBLE, weChat.getVisibility());
        weChat.performClick();
        // Clears earlier starts so only one from the pay click would be found.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        centre.findViewById(R.id.bt_pay_center_pay).performClick();
        TestServer.waitUntil(() -> true);
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // Nothing reaches the server; the order still awaits payment.
        assertEquals(State.Order.TO_PAY, serverOrder(orderNumber).status);
    }
}
