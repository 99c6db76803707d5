/*
 * Checks that deleting a favourited piece of content in the collections screen removes it on the
 * stub server. Setup adds a user through HealthFixtures with three favourites, one article, one
 * video and one course, each keyed by a code. The test opens MyNewCollectionsActivity, switches to
 * its content tab and presses the title bar's right button, then picks the video's row, deletes it
 * and confirms the alert. It then waits for both the server's favourites and the shown list to
 * lose that entry.
 */
package com.jk724.health.view.my.user;

import static com.jk724.health.dietitian.HealthFixtures.click;
import static com.jk724.health.dietitian.HealthFixtures.findText;
import static com.jk724.health.dietitian.HealthFixtures.rowOf;
import static com.jk724.health.dietitian.HealthFixtures.shownAlert;
import static com.jk724.health.dietitian.HealthFixtures.state;
import static com.jk724.health.dietitian.HealthFixtures.texts;
import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.view.View;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.dietitian.HealthFixtures;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import stubserver.State;

@RunWith(RobolectricTestRunner.class)
// Tall enough for every row to be laid out.
@Config(qualifiers = "h1600dp")
public class ContentCollectionFragmentTest {
    /**
     * User id of this class, passed to HealthFixtures for adding and removing.
     */
    static final int USER = 11501;

    @Before
    public void addUserAndFavourites() {
        HealthFixtures.addUser(USER, "13800011501", "收藏者");
        favourite("f-test-1", "a601", ContentCollectionFragment.TYPE_ARTICLE);
        favourite("f-test-2", "v701", ContentCollectionFragment.TYPE_VIDEO);
        favourite("f-test-3", "301", ContentCollectionFragment.TYPE_COURSE);
    }

    @After
    public void removeUser() {
        HealthFixtures.removeUser(USER);
    }

    /**
     * Adds a favourite straight into State under the lock, bypassing the app.
     */
    private static void favourite(String id, String code, int type) {
        State.UserFavorite f = new State.UserFavorite();
        f.id = id;
        f.userId = USER;
        f.relatedCode = code;
        f.userFavoriteType = type;
        synchronized (state()) {
            state().userFavorites.add(f);
        }
    }

    /**
     * Codes of USER's favourites in State's order, read under the lock.
     */
    private static List<String> serverFavourites() {
        List<String> codes = new ArrayList<>();
        synchronized (state()) {
            for (State.UserFavorite f : state().userFavorites) {
                if (f.userId == USER) {
                    codes.add(f.relatedCode);
                }
            }
        }
        return codes;
    }

    @Test
    public void deletingAContentCollectionRemovesItOnTheServer() {
        TestServer.loginAs(USER);
        MyNewCollectionsActivity a = Robolectric.buildActivity(MyNewCollectionsActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tab_my_order);
        tabs.getTabAt(1).select();
        View list = a.contentCollectionFragment.getView();
        // Waits for the last of the three titles, then checks all three in list order.
        TestServer.waitUntil(() -> findText(list, R.id.tv_artical_list_title, "控糖饮食的三个误区") != null);
        assertEquals(List.of("营养师入门：认识七大营养素", "5分钟看懂膳食宝塔", "控糖饮食的三个误区"),
                texts(list, R.id.tv_artical_list_title));

        // The title bar's right button, then the row, then tv_delete, then the alert's right
        // button.
        click(a.findViewById(R.id.tv_right));
        click(rowOf(findText(list, R.id.tv_artical_list_title, "5分钟看懂膳食宝塔")));
        click(list.findViewById(R.id.tv_delete));
        click(shownAlert().findViewById(R.id.tv_alert_right));

        // Waits for the server first; the remaining codes keep their order.
        TestServer.waitUntil(() -> !serverFavourites().contains("v701"));
        assertEquals(List.of("a601", "301"), serverFavourites());
        // Then waits for the list to reload down to two rows.
        TestServer.waitUntil(() -> texts(list, R.id.tv_artical_list_title).size() == 2);
        assertEquals(List.of("营养师入门：认识七大营养素", "控糖饮食的三个误区"), texts(list, R.id.tv_artical_list_title));
    }
}
