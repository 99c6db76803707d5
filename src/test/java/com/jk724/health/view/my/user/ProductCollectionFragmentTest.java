/*
 * Tests of the favourites screens against the stub server. Setup adds user 91104 with three
 * favourites created one second apart and logs in; teardown removes the user and its favourites.
 * The tests open the two-tab collections screen from the 我的 tab, tick and delete a product and
 * compare the adapter list with the server; check tabs and editing after the screen is rebuilt;
 * check ticking on the single-list collections screen; and check that a reload sent while the
 * first load is still pending adds no duplicate rows. The layout and row helpers force a layout
 * pass so rows exist, then find a row by the start of its name.
 */
package com.jk724.health.view.my.user;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.common.ui.A_CustomAlertDialog;
import com.jk724.health.data.bean.CanCheckProductAble;
import com.jk724.health.view.my.MyFragmentTest;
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
import stubserver.State;

/** 我的收藏, products tab: lists the user's favourite goods from the server; edit mode deletes the ticked ones. */
@RunWith(RobolectricTestRunner.class)
public class ProductCollectionFragmentTest {

    private static final int USER = 91104;

    @Before
    public void addUserAndFavorites() {
        State.User u = new State.User();
        u.userId = USER;
        u.mobile = "13800010104";
        u.name = "收藏用户";
        long now = System.currentTimeMillis();
        synchronized (state()) {
            state().users.add(u);
            // The favourites were created 3, 2 and 1 seconds ago, so with newest first the screen
            // order is 1002, 1001-2, 1001.
            addFavorite("1001", now - 3000);
            addFavorite("1001-2", now - 2000);
            addFavorite("1002", now - 1000);
        }
        TestServer.loginAs(USER);
    }

    /**
     * Callers must hold the state lock; setup calls this inside its synchronized block.
     */
    private static void addFavorite(String goodsId, long createdAt) {
        State.Favorite f = new State.Favorite();
        f.userId = USER;
        f.goodsId = goodsId;
        f.createdAt = createdAt;
        state().favorites.add(f);
    }

    @After
    public void removeUserAndFavorites() {
        synchronized (state()) {
            state().users.removeIf(u -> u.userId == USER);
            state().favorites.removeIf(f -> f.userId == USER);
        }
    }

    private static State state() {
        return TestServer.get().state;
    }

    @Test
    public void deletingATickedCollectionRemovesIt() {
        View tab = MyFragmentTest.myTab("收藏用户");
        // Queued start intents are cleared so the next one read comes from the collection click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tab.findViewById(R.id.my_collection).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MyNewCollectionsActivity.class.getName(), next.getComponent().getClassName());
        MyNewCollectionsActivity collections = Robolectric.buildActivity(MyNewCollectionsActivity.class, next).setup().get();

        ProductCollectionFragment products = collections.productCollectionFragment;
        // The list loads asynchronously, so the test waits for all three items before it checks
        // the order.
        TestServer.waitUntil(() -> products.mAdapter.getData().size() == 3);
        assertEquals(List.of("1002", "1001-2", "1001"), ids(products));

        collections.findViewById(R.id.tv_right).performClick();
        assertEquals("完成", ((TextView) collections.findViewById(R.id.tv_right)).getText().toString());
        assertEquals(View.VISIBLE, products.rlButtom.getVisibility());
        RecyclerView list = products.ultimateRecyclerView.getRefreshableView();
        layout(list);
        // The remaining ids show that the row whose name starts with 钙维生素D is goods 1002.
        row(list, "钙维生素D").findViewById(R.id.item_surface).performClick();
        products.getView().findViewById(R.id.tv_delete).performClick();
        A_CustomAlertDialog confirm = (A_CustomAlertDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.tv_alert_right).performClick();

        TestServer.waitUntil(() -> products.mAdapter.getData().size() == 2);
        assertEquals(List.of("1001-2", "1001"), ids(products));
        List<String> left = new ArrayList<>();
        synchronized (state()) {
            state().favorites.stream().filter(f -> f.userId == USER).forEach(f -> left.add(f.goodsId));
        }
        // The server keeps insertion order, so the ids left read oldest first, the reverse of the
        // screen.
        assertEquals(List.of("1001", "1001-2"), left);
    }

    @Test
    public void aRecreatedCollectionsScreenStillSwitchesTabs() {
        // After the system rebuilds the screen (e.g. on rotation), switching to the content tab and editing still work.
        ActivityController<MyNewCollectionsActivity> controller = Robolectric.buildActivity(MyNewCollectionsActivity.class).setup();
        controller.recreate();
        MyNewCollectionsActivity collections = controller.get();
        // Tab 1 is the content tab, whose fragment's bottom bar is checked below.
        TabLayout tabs = collections.findViewById(R.id.tab_my_order);
        tabs.getTabAt(1).select();
        collections.findViewById(R.id.tv_right).performClick();
        assertEquals("完成", ((TextView) collections.findViewById(R.id.tv_right)).getText().toString());
        assertEquals(View.VISIBLE, collections.contentCollectionFragment.rlButtom.getVisibility());
    }

    @Test
    public void theSingleCollectionsScreenListsAndTicksTheFavourites() {
        MyCollectionsActivity collections = Robolectric.buildActivity(MyCollectionsActivity.class).setup().get();
        TestServer.waitUntil(() -> collections.mAdapter.getData().size() == 3);
        collections.findViewById(R.id.tv_right).performClick();
        RecyclerView list = collections.ultimateRecyclerView.getRefreshableView();
        layout(list);
        row(list, "钙维生素D").findViewById(R.id.item_surface).performClick();
        // Exactly one ticked item shows that the click ticked that row only.
        assertEquals(1, collections.mAdapter.getData().stream().filter(CanCheckProductAble::isCheck).count());
    }

    @Test
    public void returningWhileTheListLoadsShowsEachFavouriteOnce() {
        ActivityController<MyCollectionsActivity> controller;
        synchronized (state()) { // the server answers neither load before both are sent
            // setup starts one load and the pause and resume cycle starts a second one. Both are
            // sent while the server is blocked on the lock.
            controller = Robolectric.buildActivity(MyCollectionsActivity.class).setup().pause().resume();
        }
        MyCollectionsActivity collections = controller.get();
        // The test waits for at least 3 items, because duplicated rows would push the count above
        // 3.
        TestServer.waitUntil(() -> collections.mAdapter.getData().size() >= 3);
        long end = System.currentTimeMillis() + 500; // the later answer lands too
        TestServer.waitUntil(() -> System.currentTimeMillis() > end);
        assertEquals(3, collections.mAdapter.getData().size());
    }

    private static List<String> ids(ProductCollectionFragment products) {
        List<String> ids = new ArrayList<>();
        for (CanCheckProductAble p : products.mAdapter.getData()) {
            ids.add(p.getProductID());
        }
        return ids;
    }

    private static void layout(View view) {
        // Running the main looper's pending work first lets queued adapter updates land before the
        // list is measured and laid out at 1080 by 1920.
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /** The list row whose name starts with the text. */
    private static View row(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView tv = list.getChildAt(i).findViewById(R.id.tv_name);
            if (tv != null && tv.getText().toString().startsWith(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name);
    }
}
