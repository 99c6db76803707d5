/*
 * Robolectric tests of ManagerListActivity against the test server's shared State: tag tabs and
 * their manager lists, following and unfollowing with the fan count kept on the server, the login
 * redirect for guests, and a list longer than one page. A user is added before and removed after
 * each test, and managers whose id starts with t, as the long-list test adds them, are removed
 * under the State lock so that later tests see the original data. The page helper waits for the
 * adapter, selects a tab and polls until a named row is drawn.
 */
package com.jk724.health.view.home;

import static com.jk724.health.dietitian.HealthFixtures.click;
import static com.jk724.health.dietitian.HealthFixtures.fansQty;
import static com.jk724.health.dietitian.HealthFixtures.findText;
import static com.jk724.health.dietitian.HealthFixtures.isSubscribed;
import static com.jk724.health.dietitian.HealthFixtures.rowOf;
import static com.jk724.health.dietitian.HealthFixtures.shownAlert;
import static com.jk724.health.dietitian.HealthFixtures.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.common.ui.A_CustomAlertDialog;
import com.jk724.health.dietitian.HealthFixtures;
import com.kevin.wraprecyclerview.WrapRecyclerView;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import stubserver.State;

@RunWith(RobolectricTestRunner.class)
// Tall enough for every manager row to be laid out.
@Config(qualifiers = "h1600dp")
public class ManagerListActivityTest {
    /**
     * Fixture user id; the mobile given in addUser ends with the same digits.
     */
    static final int USER = 11101;

    @Before
    public void addUser() {
        HealthFixtures.addUser(USER, "13800011101", "关注者");
    }

    @After
    public void removeUser() {
        HealthFixtures.removeUser(USER);
        // The server state is shared with server threads, so it is edited while holding its
        // monitor.
        synchronized (HealthFixtures.state()) {
            HealthFixtures.state().healthManagers.removeIf(m -> m.id.startsWith("t"));
        }
    }

    private static ManagerListActivity start() {
        return Robolectric.buildActivity(ManagerListActivity.class).setup().get();
    }

    /** The list page at position, once its rows have arrived. */
    private static View page(ManagerListActivity activity, int position, String someName) {
        ViewPager pager = activity.findViewById(R.id.viewpage_manager);
        // Tabs come from the server, so the adapter is awaited until it has more than position
        // pages before the tab is selected.
        TestServer.waitUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() > position);
        pager.setCurrentItem(position);
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        TestServer.waitUntil(() -> f.getView() != null && findText(f.getView(), R.id.tv_name, someName) != null);
        return f.getView();
    }

    @Test
    public void followAndUnfollowChangeTheFanCountOnTheServer() {
        // Logging in before start makes the follow button act for USER instead of sending to
        // login.
        TestServer.loginAs(USER);
        // Fan count read from server state before any click, the baseline for the +1 and for the
        // return to it.
        int before = fansQty("501");
        ManagerListActivity activity = start();
        View all = page(activity, 0, "王营养");
        View row = rowOf(findText(all, R.id.tv_name, "王营养"));
        TextView follow = row.findViewById(R.id.tv_attention);
        TextView fans = row.findViewById(R.id.tv_fans);
        assertEquals("关注", follow.getText().toString());
        assertEquals(String.valueOf(before), fans.getText().toString());

        // The first tap follows at once with no dialog; the server records the subscription and
        // adds one fan.
        click(follow);
        TestServer.waitUntil(() -> isSubscribed(USER, "501"));
        assertEquals(before + 1, fansQty("501"));
        // The row is found anew on each poll rather than reusing row, so the check reads whichever
        // view shows the manager now.
        TestServer.waitUntil(() -> {
            View r = rowOf(findText(all, R.id.tv_name, "王营养"));
            return "已关注".equals(((TextView) r.findViewById(R.id.tv_attention)).getText().toString())
                    && String.valueOf(before + 1).equals(((TextView) r.findViewById(R.id.tv_fans)).getText().toString());
        });

        // Unfollowing asks first.
        click(rowOf(findText(all, R.id.tv_name, "王营养")).findViewById(R.id.tv_attention));
        // Tapping a followed manager shows a confirmation dialog, and the subscription stays until
        // its right button is clicked.
        A_CustomAlertDialog confirm = shownAlert();
        assertNotNull(confirm);
        assertTrue(isSubscribed(USER, "501"));
        click(confirm.findViewById(R.id.tv_alert_right));
        // Confirming removes the subscription and brings the server's fan count back to the
        // baseline.
        TestServer.waitUntil(() -> !isSubscribed(USER, "501"));
        assertEquals(before, fansQty("501"));
        TestServer.waitUntil(() -> "关注".equals(((TextView) rowOf(findText(all, R.id.tv_name, "王营养"))
                .findViewById(R.id.tv_attention)).getText().toString()));
    }

    @Test
    public void tabsAreTheServerTagsAndEachListsItsManagers() {
        ManagerListActivity activity = start();
        ViewPager pager = activity.findViewById(R.id.viewpage_manager);
        // Five tabs are expected, the first being the all-managers tab.
        TestServer.waitUntil(() -> pager.getAdapter().getCount() == 5);
        assertEquals("全部", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("运动康复", pager.getAdapter().getPageTitle(2).toString());

        // Waiting for the last expected name rather than the first makes sure all four rows are
        // there before the list is compared.
        assertEquals(List.of("王营养", "陈教练", "刘医生", "赵妈妈"), texts(page(activity, 0, "赵妈妈"), R.id.tv_name));
        // The tab at position 2 lists just the one manager carrying that tag.
        assertEquals(List.of("陈教练"), texts(page(activity, 2, "陈教练"), R.id.tv_name));
    }

    @Test
    public void aGuestIsSentToLoginAndFollowsNobody() {
        // No loginAs here, so tapping follow starts LoginActivity instead of calling the server.
        ManagerListActivity activity = start();
        View all = page(activity, 0, "陈教练");
        click(rowOf(findText(all, R.id.tv_name, "陈教练")).findViewById(R.id.tv_attention));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.jk724.health.view.login.LoginActivity", next.getComponent().getClassName());
        assertNull(shownAlert());
        // No subscription to manager 502 exists in server state after the guest's tap.
        assertFalse(HealthFixtures.state().subscriptions.stream().anyMatch(s -> s.managerId.equals("502")));
    }

    @Test
    public void aLongListShowsItsFirstFiftyManagersOnce() {
        // With more than a page of managers, the first page lists 50 different managers.
        synchronized (HealthFixtures.state()) {
            // Sixty extra managers, ids t0 to t59, make 64 with the four fixture managers, more
            // than one page of 50.
            for (int i = 0; i < 60; i++) {
                State.HealthManager m = new State.HealthManager();
                m.id = "t" + i;
                m.name = "管理师" + i;
                m.order = 100 + i;
                HealthFixtures.state().healthManagers.add(m);
            }
        }
        View all = page(start(), 0, "王营养");
        // The row's parent is the list that holds every manager row.
        WrapRecyclerView list = (WrapRecyclerView) rowOf(findText(all, R.id.tv_name, "王营养")).getParent();
        // A fixed half-second wait gives any further page request time to come back, so a second
        // append of rows would show up in the count.
        long end = System.currentTimeMillis() + 500;
        TestServer.waitUntil(() -> System.currentTimeMillis() > end);
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        // Each data position between the header and footer views is bound directly through the
        // adapter, so rows off screen are read too.
        for (int p = list.getHeaderViewsCount(); p < adapter.getItemCount() - list.getFootersCount(); p++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(p));
            adapter.bindViewHolder(row, p);
            names.add(((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());
        }
        // Exactly 50 rows with 50 distinct names: the first page is full and no manager repeats.
        assertEquals(50, names.size());
        assertEquals(50, new HashSet<>(names).size());
    }
}
