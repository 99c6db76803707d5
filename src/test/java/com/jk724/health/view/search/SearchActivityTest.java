/*
 * Tests of the search screen. They cover the hot words loaded from the stub server, a keyword
 * search that opens the product list, the toast for an empty keyword, and the search history: kept
 * across pauses, shown on new instances of the screen, and emptied by a confirmed delete. search
 * types into the field and fires the IME search action as the keyboard would. nextStarted takes
 * the next captured start intent and fails if there is none. tags reads the first TextView child
 * of each tag in a flow layout.
 */
package com.jk724.health.view.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.common.ui.SearchEditText;
import com.jk724.health.data.bean.ProductAble;
import com.jk724.health.view.classification.ProductListActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    @Test
    public void searchOpensTheProductListWithTheKeyword() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup hot = activity.findViewById(R.id.flowLayout2);
        // The hot words arrive asynchronously, so the test waits for the first tag and then
        // expects the server's order.
        TestServer.waitUntil(() -> hot.getChildCount() > 0);
        assertEquals(List.of("维生素", "蛋白粉", "鱼油", "血压计", "燕麦"), tags(hot));

        search(activity, "鱼油");
        Intent intent = nextStarted();
        assertEquals(ProductListActivity.class.getName(), intent.getComponent().getClassName());
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        // The keyword passed in the intent is expected to show in the product list's search field.
        assertEquals("鱼油", ((SearchEditText) list.findViewById(R.id.et_search)).getText().toString());
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) ((android.support.v7.widget.RecyclerView)
                list.findViewById(R.id.recycler_products)).getAdapter();
        // The test waits for the first result and then expects exactly one match for 鱼油.
        TestServer.waitUntil(() -> adapter.getData().size() > 0);
        assertEquals(1, adapter.getData().size());
        assertEquals("深海鱼油软胶囊 120粒", ((ProductAble) adapter.getData().get(0)).getProductName());

        // A hot word searches for itself.
        hot.getChildAt(1).performClick();
        assertEquals("蛋白粉", nextStarted().getStringExtra("keyword"));
    }

    @Test
    public void emptySearchOnlyAsksForAKeyword() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search(activity, "");
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        // A null intent means the empty search started nothing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_history).getVisibility());
    }

    @Test
    public void historyKeepsTheLastKeywords() {
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class).setup();
        SearchActivity activity = controller.get();
        search(activity, "鱼油");
        // Taking each intent keeps later nextStarted calls tied to the search that just ran.
        nextStarted();
        controller.pause().stop().restart().start().resume();
        search(activity, "维生素");
        nextStarted();
        // 鱼油 is searched a second time, yet only two entries are kept, so a repeated keyword is
        // not stored twice.
        search(activity, "鱼油");
        nextStarted();
        controller.pause().stop().restart().start().resume();
        ViewGroup history = activity.findViewById(R.id.flowLayout1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_history).getVisibility());
        List<String> kept = tags(history);
        assertEquals(2, kept.size());
        // Only membership is checked here, so the test does not fix the history's order.
        assertTrue(kept.containsAll(List.of("鱼油", "维生素")));

        // Another visit to the screen shows them, and a tap searches again.
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup againHistory = again.findViewById(R.id.flowLayout1);
        assertEquals(kept, tags(againHistory));
        againHistory.getChildAt(0).performClick();
        assertEquals(kept.get(0), nextStarted().getStringExtra("keyword"));

        // Deleting, once confirmed, empties it.
        again.findViewById(R.id.iv_history_delete).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button confirms the delete. Idling the main looper runs any posted work
        // before visibility is checked.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, again.findViewById(R.id.ll_history).getVisibility());
        // A third instance still hides the history, so the deletion was stored and not only
        // applied to the view.
        SearchActivity third = Robolectric.buildActivity(SearchActivity.class).setup().get();
        assertEquals(View.GONE, third.findViewById(R.id.ll_history).getVisibility());
    }

    private static void search(SearchActivity activity, String keyword) {
        SearchEditText edit = activity.findViewById(R.id.et_search);
        edit.setText(keyword);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static Intent nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing opened", intent);
        return intent;
    }

    private static List<String> tags(ViewGroup flow) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            // Each tag is expected to be a ViewGroup whose first child is a TextView; any other
            // tag layout would fail the cast.
            out.add(((TextView) ((ViewGroup) flow.getChildAt(i)).getChildAt(0)).getText().toString());
        }
        return out;
    }
}
