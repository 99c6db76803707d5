/*
 * Checks the product detail screen against the test server. It covers the screen's contents when
 * opened from the home list, cross-border tax, switching specs, adding to the cart, the stock
 * limit, favourites, buying now and rebuilding the screen. Before each test a user of its own is
 * added to the server's State. After each test that user is removed with its cart lines,
 * favourites and sessions, so the seed data stays as it was. Screens are built from intents
 * carrying a productID extra, and server answers are awaited with TestServer.waitUntil. The spec
 * dialog, popup and started intents are read from Robolectric's shadows.
 */
package com.jk724.health.view.classification.productdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.common.ui.A_Badge;
import com.jk724.health.common.ui.SelProuductParamDialog;
import com.jk724.health.data.bean.ProductAble;
import com.jk724.health.view.home.ProductListFragment;
import com.jk724.health.view.main.MainActivity;
import java.util.List;
import java.util.Map;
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

@RunWith(RobolectricTestRunner.class)
public class ProductDetailsTest {

    /** A user only these tests use. */
    private static final int USER = 50501;

    /**
     * The test server's shared state; every read and change here takes its lock.
     */
    private final State state = TestServer.get().state;

    @Before
    public void addUser() {
        synchronized (state) {
            State.User u = new State.User();
            u.userId = USER;
            u.mobile = "13900050501";
            u.name = "详情测试";
            state.users.add(u);
        }
    }

    @After
    public void dropUser() {
        synchronized (state) {
            state.users.removeIf(u -> u.userId == USER);
            // Cart lines, favourites and sessions for this user can be made during a test, so they
            // go along with the user.
            state.cartLines.removeIf(l -> l.userId == USER);
            state.favorites.removeIf(f -> f.userId == USER);
            state.sessions.values().removeIf(s -> s.userId == USER);
        }
    }

    /**
     * Builds the detail screen directly with the productID extra the list screens set, without the
     * tap that would start it.
     */
    private static ProductDetailsActivity open(String goodsId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class);
        intent.putExtra("productID", goodsId);
        return Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup().get();
    }

    /**
     * Reads the text of a TextView under root. It is used with the activity's decor view, the spec
     * dialog's and the popup's content.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for the goods' name on the screen. */
    private static void waitForName(ProductDetailsActivity detail, String name) {
        // The lambda returns false while the view is not inflated yet, so the wait covers both
        // layout and the server's answer.
        TestServer.waitUntil(() -> {
            View v = detail.findViewById(R.id.tv_product_detail_name);
            return v != null && name.equals(((TextView) v).getText().toString());
        });
    }

    /** Taps 加入购物车 or 立即购买 on the screen and returns the spec dialog it opens. */
    private static SelProuductParamDialog openSpecDialog(ProductDetailsActivity detail, int button) {
        detail.findViewById(button).performClick();
        // A dialog's views are attached on the next layout pass; a tap comes after it.
        shadowOf(Looper.getMainLooper()).idle();
        // The latest dialog must be the spec dialog and be showing; any other dialog fails here.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SelProuductParamDialog && dialog.isShowing());
        return (SelProuductParamDialog) dialog;
    }

    private static CheckBox specValue(Dialog dialog, String value) {
        // Spec values are CheckBoxes inside the tag container, matched by their shown text.
        CheckBox found = find(dialog.findViewById(R.id.ll_specification_tagcontainer), value);
        assertNotNull("no spec value " + value, found);
        return found;
    }

    /**
     * Depth-first search that returns the first CheckBox whose text equals text, or null when none
     * does.
     */
    private static CheckBox find(View view, String text) {
        if (view instanceof CheckBox && text.equals(((CheckBox) view).getText().toString())) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox c = find(((ViewGroup) view).getChildAt(i), text);
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    /** The next activity started; ARouter may start it from the main looper. */
    private static Intent nextStarted() {
        // A lambda cannot assign a local variable, so a one-slot array holds the intent it polled.
        // Polling also catches a start posted to the main looper.
        Intent[] next = new Intent[1];
        TestServer.waitUntil(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private State.CartLine line(String goodsId) {
        synchronized (state) {
            // Returns the user's cart line for this goods; the stock test expects null when
            // nothing was added.
            return state.findCartLine(USER, goodsId);
        }
    }

    @Test
    public void productFromTheHomeListShowsItsNameAndPrice() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager tabs = main.findViewById(R.id.vp_home_product);
        // The home pager is filled from the server, so tab 0 must exist before its fragment is
        // taken.
        TestServer.waitUntil(() -> tabs.getAdapter() != null && tabs.getAdapter().getCount() > 0);
        ProductListFragment first = (ProductListFragment) tabs.getAdapter().instantiateItem(tabs, 0);
        RecyclerView list = first.getView().findViewById(R.id.recycler_products_fragment);
        // Until the products arrive, the list's one child is its empty view.
        BaseQuickAdapter<?, ?> products = (BaseQuickAdapter<?, ?>) list.getAdapter();
        TestServer.waitUntil(() -> !products.getData().isEmpty() && list.findViewHolderForAdapterPosition(0) != null);

        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The first home product is 1001, the id sent to the detail screen.
        assertEquals("1001", next.getStringExtra("productID"));

        ProductDetailsActivity detail = Robolectric.buildActivity(ProductDetailsActivity.class, next).setup().get();
        waitForName(detail, "复合维生素片 100片");
        assertEquals("¥128.00", text(detail.getWindow().getDecorView(), R.id.tv_product_detail_price));
        assertEquals("100片", text(detail.getWindow().getDecorView(), R.id.tv_specifications));
        ViewGroup promotions = detail.findViewById(R.id.ll_limit);
        // Exactly one promotion row appears: a 赠品 tag with its name.
        assertEquals(1, promotions.getChildCount());
        assertEquals("赠品", text(promotions, R.id.tv_tag));
        assertEquals("购买即赠便携药盒一个", text(promotions, R.id.tv_name));

        // The 详情 page: the rich text and products like it.
        WebView content = detail.findViewById(R.id.wv_product_detail_content);
        // The rich text reaches the WebView through loadDataWithBaseURL, whose last data the
        // shadow records.
        assertTrue(shadowOf(content).getLastLoadDataWithBaseURL().data.contains("每片含24种维生素与矿物质"));
        RecyclerView recommended = detail.findViewById(R.id.ryc_product_recommand);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) recommended.getAdapter();
        // The recommendation list fills from its own request, so the test waits for it separately.
        TestServer.waitUntil(() -> adapter.getData().size() > 0);
        assertEquals("钙维生素D软胶囊 90粒", ((ProductAble) adapter.getData().get(0)).getProductName());
    }

    @Test
    public void crossBorderGoodsShowsItsTaxAndTheRatesBehindIt() {
        ProductDetailsActivity detail = open("1003");
        waitForName(detail, "深海鱼油软胶囊 120粒");
        assertEquals("¥14.38", text(detail.getWindow().getDecorView(), R.id.tv_product_detail_tax));

        detail.findViewById(R.id.ll_tax).performClick();
        // The tax popup is a PopupWindow, and Robolectric records the latest one shown.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        // The popup repeats the same tax amount the page shows.
        assertEquals("¥14.38", text(pop.getContentView(), R.id.tv_tax_money));
        assertEquals("9.1%", text(pop.getContentView(), R.id.tv_tax_valueadded_rate));
    }

    @Test
    public void choosingAnotherSpecShowsItsGoodsAndPrice() {
        ProductDetailsActivity detail = open("1001");
        waitForName(detail, "复合维生素片 100片");

        SelProuductParamDialog dialog = openSpecDialog(detail, R.id.bt_add_shoppingcart);
        // The dialog opens on the current goods, 100片 at ¥128.00. Choosing 200片 changes the price
        // and name to that goods'.
        assertEquals("¥128.00", text(dialog.getWindow().getDecorView(), R.id.tv_productpop_price));
        specValue(dialog, "200片").performClick();
        assertEquals("¥228.00", text(dialog.getWindow().getDecorView(), R.id.tv_productpop_price));
        assertEquals("复合维生素片 200片", text(dialog.getWindow().getDecorView(), R.id.tv_productpop_name));

        dialog.findViewById(R.id.iv_productpop_close).performClick();
        // Closing the dialog carries the chosen spec to the detail page, which then shows the 200片
        // goods and its price.
        waitForName(detail, "复合维生素片 200片");
        assertEquals("¥228.00", text(detail.getWindow().getDecorView(), R.id.tv_product_detail_price));
        assertEquals("200片", text(detail.getWindow().getDecorView(), R.id.tv_specifications));
    }

    @Test
    public void addToCartShowsTheServersCartCount() {
        // Seeds a line for another goods, 1006, with quantity 2, so the badge reads 2 before
        // anything is added.
        synchronized (state) {
            State.CartLine l = new State.CartLine();
            l.userId = USER;
            l.goodsId = "1006";
            l.qty = 2;
            l.isSelected = true;
            state.cartLines.add(l);
        }
        TestServer.loginAs(USER);
        ProductDetailsActivity detail = open("1002");
        waitForName(detail, "钙维生素D软胶囊 90粒");
        A_Badge badge = detail.findViewById(R.id.badge_cart);
        TestServer.waitUntil(() -> "2".equals(badge.getText().toString()));

        SelProuductParamDialog dialog = openSpecDialog(detail, R.id.bt_add_shoppingcart);
        dialog.findViewById(R.id.iv_add).performClick();
        // One tap on iv_add raises the quantity from 1 to 2, then the line is added.
        dialog.findViewById(R.id.bt_productpop_add_shoppingcart).performClick();

        // The badge shows 4: 2 for 1006 plus 2 for 1002, so it counts quantities, not lines.
        TestServer.waitUntil(() -> "4".equals(badge.getText().toString()));
        assertEquals(2, line("1002").qty);
        assertTrue(line("1002").isSelected);
    }

    @Test
    public void aQuantityAboveTheStockShowsTheServersMessage() {
        TestServer.loginAs(USER);
        ProductDetailsActivity detail = open("1003-2");
        waitForName(detail, "深海鱼油软胶囊 60粒");

        SelProuductParamDialog dialog = openSpecDialog(detail, R.id.bt_add_shoppingcart);
        // Three taps raise the quantity from 1 to 4, one more than the 3 in stock for 1003-2.
        for (int i = 0; i < 3; i++) {
            dialog.findViewById(R.id.iv_add).performClick();
        }
        dialog.findViewById(R.id.bt_productpop_add_shoppingcart).performClick();

        // The toast shows the server's message as sent, and no cart line is created.
        TestServer.waitUntil(() -> "库存不足，该商品仅剩3件".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(line("1003-2"));
    }

    @Test
    public void favouriteTogglesOnTheServer() {
        TestServer.loginAs(USER);
        // The favourite is seeded before the screen opens, so the screen's first answer reads 已收藏.
        State.Favorite saved = new State.Favorite();
        saved.userId = USER;
        saved.goodsId = "1004";
        synchronized (state) {
            state.favorites.add(saved);
        }
        ProductDetailsActivity detail = open("1004");
        TextView collect = detail.findViewById(R.id.tv_collect);
        // The screen asks the server first; a tap before its answer would race it.
        TestServer.waitUntil(() -> "已收藏".equals(collect.getText().toString()));

        detail.findViewById(R.id.ll_collect).performClick();
        TestServer.waitUntil(() -> "收藏".equals(collect.getText().toString()));
        synchronized (state) {
            // Unfavouriting removes the server's record, not only the label.
            assertFalse(state.favorites.stream().anyMatch(f -> f.userId == USER));
        }

        detail.findViewById(R.id.ll_collect).performClick();
        TestServer.waitUntil(() -> "已收藏".equals(collect.getText().toString()));
        synchronized (state) {
            assertTrue(state.favorites.stream().anyMatch(f -> f.userId == USER && f.goodsId.equals("1004")));
        }
    }

    @Test
    public void loggedOutFavouriteAsksToLogIn() {
        // No loginAs here, so the screen has no session and the tap must lead to a login screen.
        ProductDetailsActivity detail = open("1004");
        waitForName(detail, "乳清蛋白粉 900g");
        detail.findViewById(R.id.ll_collect).performClick();
        Intent next = nextStarted();
        // The class name serves as the failure message. Any class with Login in its name passes.
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().contains("Login"));
    }

    @Test
    public void buyNowOpensOrderConfirmationWithGoodsAndQuantity() {
        TestServer.loginAs(USER);
        ProductDetailsActivity detail = open("1002");
        waitForName(detail, "钙维生素D软胶囊 90粒");
        SelProuductParamDialog dialog = openSpecDialog(detail, R.id.bt_buy_now);
        dialog.findViewById(R.id.iv_add).performClick();
        // Two taps raise the quantity from 1 to 3, the buyQty expected below.
        dialog.findViewById(R.id.iv_add).performClick();
        dialog.findViewById(R.id.bt_productpop_buy_now).performClick();

        Intent next = nextStarted();
        assertTrue(next.getComponent().getClassName().endsWith("ConfirmOrderActivity"));
        // The default of true makes a missing extra fail, so the screen must set it to false
        // explicitly.
        assertFalse(next.getBooleanExtra("isComeFormCart", true));
        // goods is JSON: a list of maps with string values, one map per goods.
        List<Map<String, String>> goods = new Gson().fromJson(next.getStringExtra("goods"),
                new TypeToken<List<Map<String, String>>>() {}.getType());
        assertEquals(1, goods.size());
        assertEquals("1002", goods.get(0).get("goodsId"));
        assertEquals("3", goods.get(0).get("buyQty"));
    }

    @Test
    public void theProductIsShownAgainWhenTheScreenIsRebuilt() {
        // After the screen is rebuilt (e.g. on rotation), the product's name is shown again.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailsActivity.class);
        intent.putExtra("productID", "1002");
        ActivityController<ProductDetailsActivity> controller =
                Robolectric.buildActivity(ProductDetailsActivity.class, intent).setup();
        waitForName(controller.get(), "钙维生素D软胶囊 90粒");

        // The server answers once the rebuilt screen is up; then the main looper runs a task at a
        // time, as idle() would not return while a task keeps posting itself.
        synchronized (state) {
            controller.recreate();
        }
        TextView name = controller.get().findViewById(R.id.tv_product_detail_name);
        // Five seconds of wall time bound the loop, so a name that never comes back fails instead
        // of spinning forever.
        long end = System.currentTimeMillis() + 5_000;
        while (!"钙维生素D软胶囊 90粒".equals(name.getText().toString())) {
            assertTrue("the name is not shown again", System.currentTimeMillis() < end);
            // runOneTask runs a single queued main-looper task, and the name is checked again
            // after each one.
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
    }
}
