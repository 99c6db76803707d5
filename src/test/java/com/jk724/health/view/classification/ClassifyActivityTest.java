/*
 * Drives the classification screen under Robolectric against the test server and follows two kinds
 * of tap into the product list: a second-level category and a recommended brand. Each test waits
 * for server data with TestServer.waitUntil and reads the started intent from the application's
 * shadow. It then builds the next activity from that same intent, so the next screen sees exactly
 * the extras the tap set. names and rowWithText read the adapters' data to find rows by their
 * shown name.
 */
package com.jk724.health.view.classification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.data.bean.ClassifyItemAble;
import com.jk724.health.data.bean.ProductAble;
import com.jk724.health.view.classification.productdetail.ProductDetailsActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ClassifyActivityTest {

    @Test
    public void secondLevelCategoryOpensItsProductList() {
        ClassifyActivity activity = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        RecyclerView first = activity.findViewById(R.id.ryc_classify_navigation);
        RecyclerView second = activity.findViewById(R.id.rcy_classify);
        // Both lists fill from the server. The first must hold all 5 top-level categories and the
        // second must be non-empty before a row is tapped, or rowWithText would find no laid-out
        // row.
        TestServer.waitUntil(() -> first.getAdapter().getItemCount() == 5 && second.getAdapter().getItemCount() > 0);

        View nutrition = rowWithText(first, "营养保健");
        nutrition.performClick();
        // The second list changes only after the server answers, so the test waits for a child of
        // the tapped parent instead of asserting at once.
        TestServer.waitUntil(() -> names(second).contains("维生素矿物质"));
        assertTrue(names(second).containsAll(List.of("蛋白粉", "鱼油卵磷脂", "康源", "禾谷园")));
        assertFalse("a category of another parent", names(second).contains("五谷杂粮"));

        rowWithText(second, "维生素矿物质").findViewById(R.id.iv_type).performClick();
        // getNextStartedActivity hands back the oldest started intent not yet read and removes it,
        // so this check sees the activity the tap on iv_type started.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no product list opened", intent);
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());

        // Building ProductListActivity from the captured intent makes its title and query come
        // from the extras the category row set.
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        assertEquals("维生素矿物质", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        RecyclerView products = list.findViewById(R.id.recycler_products);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) products.getAdapter();
        // The product page loads asynchronously, so only a non-empty adapter shows the server's
        // answer has arrived.
        TestServer.waitUntil(() -> adapter.getData().size() > 0);
        List<String> shown = new ArrayList<>();
        for (Object p : adapter.getData()) {
            shown.add(((ProductAble) p).getProductName());
        }
        assertEquals(List.of("钙维生素D软胶囊 90粒", "复合维生素片 100片"), shown);

        // Adapter positions count header rows first, so the first product sits at
        // getHeaderLayoutCount(). Its id, 1002, belongs to the first product shown, 钙维生素D软胶囊 90粒.
        products.findViewHolderForAdapterPosition(adapter.getHeaderLayoutCount()).itemView.performClick();
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProductDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("productID"));
    }

    @Test
    public void recommendedBrandOpensItsProductList() {
        ClassifyActivity activity = Robolectric.buildActivity(ClassifyActivity.class).setup().get();
        RecyclerView second = activity.findViewById(R.id.rcy_classify);
        // The second list also shows brands. Waiting for 海洋之星 by name, not for a count, keeps the
        // test from asserting before the brand section is filled.
        TestServer.waitUntil(() -> names(second).contains("海洋之星"));
        assertFalse("a brand that is not recommended", names(second).contains("智测"));

        rowWithText(second, "海洋之星").findViewById(R.id.iv_brandName).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The brand row passes its id as the extra, while the screen's title below still shows the
        // brand's name.
        assertEquals("B02", intent.getStringExtra("productBrandId"));
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        assertEquals("海洋之星", ((TextView) list.findViewById(R.id.tv_title)).getText().toString());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((RecyclerView) list.findViewById(R.id.recycler_products)).getAdapter();
        TestServer.waitUntil(() -> adapter.getData().size() > 0);
        List<String> shown = new ArrayList<>();
        for (Object p : adapter.getData()) {
            shown.add(((ProductAble) p).getProductName());
        }
        assertEquals(List.of("儿童DHA藻油软胶囊 60粒", "深海鱼油软胶囊 120粒"), shown);
    }

    /**
     * Collects every data item's name through ClassifyItemAble, so category and brand entries of
     * the second list can both be matched by name. Header rows are not part of getData().
     */
    private static List<String> names(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (Object item : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            out.add(((ClassifyItemAble) item).getName());
        }
        return out;
    }

    /** The shown row of the item with this name. */
    private static View rowWithText(RecyclerView list, String name) {
        // The data index is used as the adapter position, which holds only while the list has no
        // header rows. Example: 维生素矿物质 at index 0 is looked up at position 0. A row outside the
        // current layout has no holder and fails the not-laid-out check.
        int index = names(list).indexOf(name);
        assertTrue(name + " not in the list", index >= 0);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(index);
        assertNotNull(name + " not laid out", holder);
        return holder.itemView;
    }
}
