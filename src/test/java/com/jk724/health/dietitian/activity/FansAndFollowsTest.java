/*
 * Exercises both sides of following health managers against the test server's shared state. setUp
 * registers a fan and the user who runs manager 501's page, then writes the fan's follows of
 * managers 501 and 502 straight into the state. One test logs in as the fan, reads the follows
 * list, unfollows one manager through the confirm alert, and checks both the state and the list.
 * The other logs in as the owner and waits for the fan to appear among the fans.
 */
package com.jk724.health.dietitian.activity;

import static com.jk724.health.dietitian.HealthFixtures.click;
import static com.jk724.health.dietitian.HealthFixtures.findText;
import static com.jk724.health.dietitian.HealthFixtures.isSubscribed;
import static com.jk724.health.dietitian.HealthFixtures.rowOf;
import static com.jk724.health.dietitian.HealthFixtures.shownAlert;
import static com.jk724.health.dietitian.HealthFixtures.state;
import static com.jk724.health.dietitian.HealthFixtures.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.dietitian.HealthFixtures;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class FansAndFollowsTest {
    static final int FAN = 11701;
    /** Runs manager 501's page: the seed gives 501 this mobile. */
    static final int OWNER = 11702;

    @Before
    public void setUp() {
        HealthFixtures.addUser(FAN, "13800011701", "小粉丝");
        HealthFixtures.addUser(OWNER, "13800000501", "王营养");
        follow(FAN, "501");
        follow(FAN, "502");
    }

    @After
    public void tearDown() {
        HealthFixtures.removeUser(FAN);
        HealthFixtures.removeUser(OWNER);
    }

    /**
     * Inserts the subscription directly into the server state rather than through the app. It
     * holds the state's monitor, as every access to the state in these tests does.
     */
    private static void follow(int userId, String managerId) {
        State.Subscription sub = new State.Subscription();
        sub.userId = userId;
        sub.managerId = managerId;
        synchronized (state()) {
            state().subscriptions.add(sub);
        }
    }

    @Test
    public void myFollowsListsTheManagersAndUnfollowsOne() {
        TestServer.loginAs(FAN);
        MySubcribeActivity a = Robolectric.buildActivity(MySubcribeActivity.class).setup().get();
        View list = a.findViewById(R.id.recyclerview);
        // The list loads asynchronously, so the test waits for both rows before comparing. The
        // expected order puts 502's name (陈教练) before 501's (王营养), so the assertion depends on the
        // order the server returns.
        TestServer.waitUntil(() -> texts(list, R.id.tv_subcribe_name).size() == 2);
        assertEquals(List.of("陈教练", "王营养"), texts(list, R.id.tv_subcribe_name));

        // Cancelling on 陈教练's row only opens a confirm alert. The unfollow happens on its right
        // button, after which 502's subscription must be gone while 501's stays.
        click(rowOf(findText(list, R.id.tv_subcribe_name, "陈教练")).findViewById(R.id.tv_subcribe_cancel));
        click(shownAlert().findViewById(R.id.tv_alert_right));
        TestServer.waitUntil(() -> !isSubscribed(FAN, "502"));
        assertTrue(isSubscribed(FAN, "501"));
        // The list refreshes separately from the state change, so it is awaited on its own.
        TestServer.waitUntil(() -> texts(list, R.id.tv_subcribe_name).equals(List.of("王营养")));
    }

    @Test
    public void aManagerSeesTheFans() {
        TestServer.loginAs(OWNER);
        FansActivity a = Robolectric.buildActivity(FansActivity.class).setup().get();
        View list = a.findViewById(R.id.recyclerview);
        // The owner's fans list is polled until the name given to FAN in setUp shows up.
        TestServer.waitUntil(() -> findText(list, R.id.tv_fans_name, "小粉丝") != null);
    }
}
