/*
 * Runs the cart tab and the stand-alone cart screen against the test server, whose state gets a
 * user with three cart lines before each test and loses them after. Most tests log in, open the
 * screen, wait until the shown total matches the server's lines, then click rows, check marks,
 * edit mode or checkout and check both the screen and the server state. Helpers find the cart
 * fragment, a row by goods id, and the presenter's loading flags by reflection. Waits poll through
 * TestServer.waitUntil, and the main looper is idled after clicks that post work.
 */
package com.jk724.health.view.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.common.net.support.bean.CartProductInfo;
import com.jk724.health.common.net.support.bean.ShopCarMultiItem;
import com.jk724.health.common.ui.A_CustomAlertDialog;
import com.jk724.health.view.classification.productdetail.ProductDetailsActivity;
import com.jk724.health.view.common.adapter.ShopCarAdapter;
import com.jk724.health.view.common.base.BasePresenter;
import com.jk724.health.view.main.MainActivity;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class CartFragmentTest {

    /** A user only these tests use. */
    private static final int USER = 50601;

    /**
     * The server's shared state; every read or change of it in this class happens while holding
     * its lock.
     */
    private final State state = TestServer.get().state;

    @Before
    public void addUserWithCart() {
        // By the totals asserted below, the 1001 line of two costs 256.00 and 1002 costs 89.00
        // each, so the cart totals 345.00; 1005 shows as sold out and adds nothing.
        synchronized (state) {
            State.User u = new State.User();
            u.userId = USER;
            u.mobile = "13900050601";
            u.name = "购物车测试";
            state.users.add(u);
            addLine("1001", 2);
            addLine("1002", 1);
            addLine("1005", 1);
        }
    }

    /**
     * Lines are stored selected so they count in the total; callers hold the state's lock.
     */
    private void addLine(String goodsId, int qty) {
        State.CartLine l = new State.CartLine();
        l.userId = USER;
        l.goodsId = goodsId;
        l.qty = qty;
        l.isSelected = true;
        state.cartLines.add(l);
    }

    /** Stock of goods 1002 before a test changed it, -1 when unchanged. */
    private int calciumStock = -1;

    @After
    public void dropUser() {
        synchronized (state) {
            // Only a test that lowered the stock of 1002 has saved its old value here; -1 means
            // there is nothing to put back.
            if (calciumStock >= 0) {
                state.findGoods("1002").inventory = calciumStock;
            }
            state.users.removeIf(u -> u.userId == USER);
            state.cartLines.removeIf(l -> l.userId == USER);
            // Sessions of the user are dropped too, so none outlives the test.
            state.sessions.values().removeIf(s -> s.userId == USER);
        }
    }

    /** The main screen switched to the Cart tab. */
    private static MainActivity openCartTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tl_navigetion_bar);
        // Tab index 3 is the cart; idling the main looper runs the switch and whatever it posts.
        tabs.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    private static CartFragment cart(MainActivity main) {
        // Searches the fragments currently held by the manager; a screen without a CartFragment
        // fails the test with an AssertionError.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CartFragment) {
                return (CartFragment) f;
            }
        }
        throw new AssertionError("no cart tab");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void waitForTotal(View cart, String total) {
        TestServer.waitUntil(() -> total.equals(text(cart, R.id.tv_cart_allprice)));
    }

    /**
     * Waits for the total and for the cart's requests to end: the tab loads the cart when it is
     * made and again when it is shown, and a later answer would end an edit begun in between.
     */
    private static void waitForTotal(CartFragment cart, String total) {
        waitForTotal(cart.getView(), total);
        TestServer.waitUntil(() -> {
            // Ends the wait only when every flag in the presenter's isRequestLoading array is
            // false.
            for (boolean loading : loadingFlags(cart.mPresenter)) {
                if (loading) {
                    return false;
                }
            }
            return true;
        });
    }

    private static boolean[] loadingFlags(Object presenter) {
        try {
            // Read by reflection from BasePresenter because the test has no accessor; a missing
            // field fails the test rather than being ignored.
            Field f = BasePresenter.class.getDeclaredField("isRequestLoading");
            f.setAccessible(true);
            return (boolean[]) f.get(presenter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The shown row of the goods' cart line. */
    private static View row(View cart, String goodsId) {
        RecyclerView list = cart.findViewById(R.id.rcy_cart);
        ShopCarAdapter adapter = (ShopCarAdapter) list.getAdapter();
        // Idles first so the adapter's data hold the latest answer.
        shadowOf(Looper.getMainLooper()).idle();
        List<ShopCarMultiItem> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getItemType() == ShopCarMultiItem.CAR_ITEM
                    && goodsId.equals(((CartProductInfo) data.get(i).getData()).getProductID())) {
                // RecyclerView keeps holders only for laid-out rows, so the row is scrolled into
                // view and the looper idled before its holder is asked for.
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idle();
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                assertNotNull("row of " + goodsId + " not laid out", holder);
                return holder.itemView;
            }
        }
        // null when no cart-item entry has the goods id, which the delete test uses to check the
        // row is gone.
        return null;
    }

    private State.CartLine line(String goodsId) {
        synchronized (state) {
            // The server's line, or null once it has been deleted.
            return state.findCartLine(USER, goodsId);
        }
    }

    @Test
    public void linesOnTheServerShowInTheCartTabWithTheirTotal() {
        TestServer.loginAs(USER);
        CartFragment tab = cart(openCartTab());
        View cart = tab.getView();
        // The settle count is the summed quantity of the selected valid lines: 2 + 1 = 3, the
        // sold-out 1005 not counted.
        waitForTotal(tab, "合计：¥345.00");
        assertEquals("结算（3）", text(cart, R.id.bt_cart_comit));

        View vitamins = row(cart, "1001");
        assertEquals("复合维生素片 100片", text(vitamins, R.id.tv_cart_product_name));
        assertEquals("2", text(vitamins, R.id.tv_count));
        assertTrue(vitamins.findViewById(R.id.iv_cart_check).isSelected());
        View soldOut = row(cart, "1005");
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.tv_cart_invalid_tag).getVisibility());
        assertEquals("商品已售罄", text(soldOut, R.id.tv_cart_invalid_reason));
    }

    @Test
    public void changingAQuantityAndDeselectingALineChangeTheTotal() {
        TestServer.loginAs(USER);
        CartFragment tab = cart(openCartTab());
        View cart = tab.getView();
        waitForTotal(tab, "合计：¥345.00");

        // Adding raises 1002 to two: 345.00 + 89.00 = 434.00.
        row(cart, "1002").findViewById(R.id.iv_add).performClick();
        waitForTotal(cart, "合计：¥434.00");
        assertEquals(2, line("1002").qty);
        assertEquals("2", text(row(cart, "1002"), R.id.tv_count));

        // Deselecting 1001 takes its 256.00 off: 434.00 − 256.00 = 178.00, and the settle count
        // drops to 1002's quantity of 2.
        row(cart, "1001").findViewById(R.id.iv_cart_check).performClick();
        waitForTotal(cart, "合计：¥178.00");
        assertFalse(line("1001").isSelected);
        assertEquals("结算（2）", text(cart, R.id.bt_cart_comit));
    }

    @Test
    public void aQuantityAboveStockSoldMeanwhileShowsTheServersMessage() {
        TestServer.loginAs(USER);
        CartFragment tab = cart(openCartTab());
        View cart = tab.getView();
        waitForTotal(tab, "合计：¥345.00");
        State.Goods calcium;
        synchronized (state) {
            calcium = state.findGoods("1002");
            calciumStock = calcium.inventory;
            // Stock is cut after the cart has loaded, so the screen still offers the add while the
            // server refuses a quantity of 2; the old value is kept for dropUser.
            calcium.inventory = 1;
        }

        row(cart, "1002").findViewById(R.id.iv_add).performClick();
        TestServer.waitUntil(() -> "库存不足，该商品仅剩1件".equals(ShadowToast.getTextOfLatestToast()));
        // A refused change leaves the server line, the shown count and the total as they were.
        assertEquals(1, line("1002").qty);
        assertEquals("1", text(row(cart, "1002"), R.id.tv_count));
        assertEquals("合计：¥345.00", text(cart, R.id.tv_cart_allprice));
    }

    @Test
    public void deletingInEditModeRemovesTheLineOnTheServer() {
        TestServer.loginAs(USER);
        CartFragment tab = cart(openCartTab());
        View cart = tab.getView();
        waitForTotal(tab, "合计：¥345.00");

        // In edit mode the check mark picks the line to delete, and delete asks for confirmation
        // in an A_CustomAlertDialog.
        cart.findViewById(R.id.tv_cart_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        row(cart, "1002").findViewById(R.id.iv_cart_check).performClick();
        cart.findViewById(R.id.bt_cart_delet).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof A_CustomAlertDialog);
        confirm.findViewById(R.id.tv_alert_right).performClick();

        // 345.00 − 89.00 = 256.00; once deleted, the edit label is back to its normal text.
        waitForTotal(cart, "合计：¥256.00");
        assertNull(line("1002"));
        assertNotNull(line("1001"));
        assertNull(row(cart, "1002"));
        assertEquals("编辑", text(cart, R.id.tv_cart_edit));
    }

    @Test
    public void checkoutOpensOrderConfirmationWithTheSelectedLines() {
        synchronized (state) {
            // Deselected on the server before the tab loads, so the total starts at 256.00 and
            // only 1001 goes to checkout.
            state.findCartLine(USER, "1002").isSelected = false;
        }
        TestServer.loginAs(USER);
        CartFragment tab = cart(openCartTab());
        View cart = tab.getView();
        waitForTotal(tab, "合计：¥256.00");

        cart.findViewById(R.id.bt_cart_comit).performClick();
        Intent[] next = new Intent[1];
        TestServer.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertTrue(next[0].getComponent().getClassName().endsWith("ConfirmOrderActivity"));
        assertTrue(next[0].getBooleanExtra("isComeFormCart", false));
        // The goods extra is a JSON list of goodsId and buyQty string pairs.
        List<Map<String, String>> goods = new Gson().fromJson(next[0].getStringExtra("goods"),
                new TypeToken<List<Map<String, String>>>() {}.getType());
        assertEquals(1, goods.size());
        assertEquals("1001", goods.get(0).get("goodsId"));
        assertEquals("2", goods.get(0).get("buyQty"));
    }

    @Test
    public void cartIconOfAProductOpensTheStandAloneCartWhoseBackArrowCloses() {
        TestServer.loginAs(USER);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class);
        intent.putExtra("productID", "1001");
        ProductDetailsActivity detail = Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
        detail.findViewById(R.id.fl_cart).performClick();
        // The icon starts NewShopcarActivity at once, so the intent is read without waiting.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NewShopcarActivity.class.getName(), next.getComponent().getClassName());

        NewShopcarActivity shopcar = Robolectric.buildActivity(NewShopcarActivity.class, next).setup().get();
        View cart = shopcar.getWindow().getDecorView();
        // This overload waits on the total alone, since there is no CartFragment to read loading
        // flags from.
        waitForTotal(cart, "合计：¥345.00");
        assertEquals(View.VISIBLE, cart.findViewById(R.id.iv_back).getVisibility());
        cart.findViewById(R.id.iv_back).performClick();
        assertTrue(shopcar.isFinishing());
    }

    @Test
    public void loggedOutCartTabAsksToLogIn() {
        // Without loginAs the tab starts a login screen and the selection falls back to the first
        // tab.
        MainActivity main = openCartTab();
        Intent[] next = new Intent[1];
        TestServer.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertTrue(next[0].getComponent().getClassName(), next[0].getComponent().getClassName().contains("Login"));
        TabLayout tabs = main.findViewById(R.id.tl_navigetion_bar);
        assertEquals(0, tabs.getSelectedTabPosition());
    }
}
