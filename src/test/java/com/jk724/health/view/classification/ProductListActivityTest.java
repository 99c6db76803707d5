/*
 * Tests the product list screen opened as a keyword search: paging in 50-item pages, re-sorting by
 * display order and by price, the empty result and the promotion header. Tests seed the shared
 * test server's State under its lock, and restoreServer undoes those changes after each test, so
 * later tests see the seed data again. Each screen is started through the router, its intent is
 * captured from the application's shadow and the activity is built from it. Helpers scroll to
 * trigger load-more and read product names and shown text from adapters and view trees.
 */
package com.jk724.health.view.classification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.SearchEditText;
import com.jk724.health.data.bean.ProductAble;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class ProductListActivityTest {
    /** Name part of the products this class adds; no seed product has it. */
    private static final String MARK = "分页测试";

    /**
     * The server's promotion list as it was before singlePromotionShowsItsTextWithItsIcon replaced
     * it. JUnit makes a new instance per test, so the field is null in every other test and
     * restoreServer leaves the list alone then.
     */
    private List<State.PromotionActivity> promotions;

    @After
    public void restoreServer() {
        synchronized (TestServer.get().state) {
            // Removes the 60 products addProducts added, matched by the MARK prefix, under the
            // same lock taken for every other change to the server's state here.
            TestServer.get().state.products.removeIf(p -> p.name.startsWith(MARK));
            if (promotions != null) {
                TestServer.get().state.promotionActivities = promotions;
            }
        }
    }

    /** 60 matching products whose prices run in another order than their display order. */
    private static List<State.Product> addProducts() {
        List<State.Product> added = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            State.Product p = new State.Product();
            p.id = "T" + (100 + i);
            p.code = p.id;
            p.name = MARK + " " + i;
            // 37 and 60 share no factor, so (i * 37) % 60 takes each value 0..59 exactly once.
            // Prices therefore run 10..69 with no ties, which makes the price order unique: i = 0
            // costs 10, i = 1 costs 47 and i = 2 costs 24.
            p.priceInYuan = 10 + (i * 37) % 60;
            p.suggestPriceInYuan = p.priceInYuan + 5;
            p.inventory = 10;
            // Display order rises with i, so a display-order sort, highest first, starts at T159.
            p.displayOrder = 100 + i;
            p.imgs.add("img/goods/" + p.id + ".png");
            added.add(p);
        }
        synchronized (TestServer.get().state) {
            TestServer.get().state.products.addAll(added);
        }
        return added;
    }

    private static ProductListActivity openSearch(String keyword) {
        // The router starts the activity, and its intent is taken back from the application's
        // shadow so the screen is built with exactly the extras the router set.
        RouterHelper.jumpToProductBrand("product-brand", true, keyword, null, null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        return Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
    }

    @Test
    public void keywordSearchShowsOnlyMatchesInTheAskedOrderAndPagesOn() {
        List<State.Product> added = addProducts();
        ProductListActivity activity = openSearch(MARK);
        SearchEditText search = activity.findViewById(R.id.et_search);
        // The keyword given to the router appears in the search field.
        assertEquals(MARK, search.getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_products);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();

        // First page in display order (the first tab), highest first.
        TestServer.waitUntil(() -> adapter.getData().size() == 50);
        // Sorting the expected list by displayOrder descending gives the order the first tab must
        // show.
        added.sort(Comparator.comparingInt((State.Product p) -> p.displayOrder).reversed());
        assertEquals(names(added).subList(0, 50), names(adapter));
        // The promotion header above the products.
        TestServer.waitUntil(() -> activity.findViewById(R.id.atv_salse) != null
                && activity.findViewById(R.id.atv_salse).getVisibility() == View.VISIBLE);

        // Reaching the end binds the load-more row, which asks for page two. Its 10 remaining
        // products bring the total to 60.
        scrollToEnd(list, adapter);
        TestServer.waitUntil(() -> adapter.getData().size() == 60);
        assertEquals(names(added), names(adapter));
        // A second scroll with nothing left shows the end-of-data text on the load-more row.
        scrollToEnd(list, adapter);
        assertEquals("没有更多数据了", loadMoreText(list, adapter));

        // Price, ascending first: the first page again, then the rest on scrolling.
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        // Tab index 2 is the price sort, and selecting it reloads from page one.
        tabs.getTabAt(2).select();
        added.sort(Comparator.comparingDouble(p -> p.priceInYuan));
        // The wait checks both size and order. Right after the tab changes, the adapter may still
        // hold the 60 old items or a first page in the old order.
        TestServer.waitUntil(() -> adapter.getData().size() == 50 && names(adapter).equals(names(added).subList(0, 50)));
        scrollToEnd(list, adapter);
        TestServer.waitUntil(() -> adapter.getData().size() == 60);
        assertEquals(names(added), names(adapter));

        // Reselecting price turns it round.
        tabs.getTabAt(2).select();
        // After the second selection the first page starts at the product priced 69, the highest.
        added.sort(Comparator.comparingDouble((State.Product p) -> p.priceInYuan).reversed());
        TestServer.waitUntil(() -> adapter.getData().size() == 50 && names(adapter).equals(names(added).subList(0, 50)));

        // Grid to list and back.
        GridLayoutManager layout = (GridLayoutManager) list.getLayoutManager();
        // The assertions read the same layout manager object before and after the tap, so iv_sort
        // switches the grid by changing its span count from 2 to 1.
        assertEquals(2, layout.getSpanCount());
        activity.findViewById(R.id.iv_sort).performClick();
        assertEquals(1, layout.getSpanCount());
    }

    @Test
    public void searchWithoutMatchShowsTheEmptyState() {
        ProductListActivity activity = openSearch("软胶囊");
        RecyclerView list = activity.findViewById(R.id.recycler_products);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // 软胶囊 matches 3 seed products. Waiting for them first ensures the later empty result comes
        // from the new keyword, not from a list that never loaded.
        TestServer.waitUntil(() -> adapter.getData().size() == 3);

        SearchEditText search = activity.findViewById(R.id.et_search);
        search.setText("不存在的商品");
        // The IME search action submits the new keyword as the keyboard's search key would.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The latest dialog is taken to be the loading dialog shown during the request. Once it is
        // hidden, the answer has been applied.
        TestServer.waitUntil(() -> !loading().isShowing());
        assertEquals(0, adapter.getData().size());
        // With no data, the adapter's only item is its empty view at position 0.
        assertEquals(BaseQuickAdapter.EMPTY_VIEW, adapter.getItemViewType(0));
        // The test waits for the empty view to be laid out as the single child before reading its
        // text.
        TestServer.waitUntil(() -> list.getChildCount() == 1);
        assertTrue(texts(list.getChildAt(0)).contains("没有找到相关商品"));
    }

    @Test
    public void singlePromotionShowsItsTextWithItsIcon() {
        synchronized (TestServer.get().state) {
            // Keeps the seed list for restoreServer, then puts in a mutable list holding a single
            // type-2 promotion.
            promotions = TestServer.get().state.promotionActivities;
            State.PromotionActivity only = new State.PromotionActivity();
            only.type = 2;
            only.text = "指定商品第二件8折";
            TestServer.get().state.promotionActivities = new ArrayList<>(List.of(only));
        }
        ProductListActivity activity = openSearch("鱼油");
        // The header row is laid out once the products are in.
        TestServer.waitUntil(() -> activity.findViewById(R.id.tv_promotion) != null
                && activity.findViewById(R.id.tv_promotion).getVisibility() == View.VISIBLE);
        TextView promotion = activity.findViewById(R.id.tv_promotion);
        assertEquals("指定商品第二件8折", promotion.getText().toString());
        // Index 0 of getCompoundDrawables is the left drawable, the icon beside the text.
        assertNotNull(promotion.getCompoundDrawables()[0]);
        // With a single promotion, the atv_salse view stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.atv_salse).getVisibility());
    }

    private static Dialog loading() {
        // Robolectric's most recently shown dialog; the test fails if no dialog was shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return dialog;
    }

    private static void scrollToEnd(RecyclerView list, BaseQuickAdapter<?, ?> adapter) {
        // The last position is read before scrolling, so the wait can tell whether the end has
        // moved.
        int last = adapter.getItemCount() - 1;
        list.scrollToPosition(last);
        // Binding the load-more row asks for the next page, which may move the end at once.
        TestServer.waitUntil(() -> list.findViewHolderForAdapterPosition(last) != null || adapter.getItemCount() - 1 != last);
    }

    private static String loadMoreText(RecyclerView list, BaseQuickAdapter<?, ?> adapter) {
        // The final position must be the load-more row and already laid out, as scrollToEnd left
        // it.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(adapter.getItemCount() - 1);
        assertEquals(BaseQuickAdapter.LOADING_VIEW, row.getItemViewType());
        // trim drops the newline that texts appends after each TextView.
        return texts(row.itemView).trim();
    }

    private static List<String> names(List<State.Product> products) {
        List<String> out = new ArrayList<>();
        for (State.Product p : products) {
            out.add(p.name);
        }
        return out;
    }

    /**
     * Names from the adapter's data, which holds neither header nor load-more rows, in shown
     * order.
     */
    private static List<String> names(BaseQuickAdapter<?, ?> adapter) {
        List<String> out = new ArrayList<>();
        for (Object p : adapter.getData()) {
            out.add(((ProductAble) p).getProductName());
        }
        return out;
    }

    /** All the text a view shows. */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        // Each TextView's own visibility is checked, while ViewGroups are walked whatever their
        // visibility.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
