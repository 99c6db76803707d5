/*
 * Tests of the drafts screen for a manager account. Setup adds a user whose mobile the seed links
 * to manager 502, plus two video drafts owned by 502. Teardown removes that user and every video
 * or article whose id has a draft prefix. The first test opens the video tab, turns on edit mode,
 * ticks a draft, confirms the delete and checks both the server and the list. The others check
 * that tabs and editing still work after the screen is rebuilt, and that closing the screen while
 * both list requests are held back does not crash.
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
import android.widget.TextView;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import stubserver.State;

@RunWith(RobolectricTestRunner.class)
// Tall enough for every row to be laid out.
@Config(qualifiers = "h1600dp")
public class MyDrafActivityTest {
    /** Runs manager 502's page: the seed gives 502 this mobile. */
    static final int OWNER = 11601;

    @Before
    public void addOwnerAndDrafts() {
        // The seed links this mobile to manager 502, so the drafts below, owned by "502", are this
        // user's.
        HealthFixtures.addUser(OWNER, "13800000502", "陈教练");
        // The drafts are one day apart, and the screen lists the newer one first (草稿二 before 草稿一).
        draft("v-draft-1", "拉伸草稿一", "2018-04-20T10:00:00+0800");
        draft("v-draft-2", "拉伸草稿二", "2018-04-21T10:00:00+0800");
    }

    @After
    public void removeOwnerAndDrafts() {
        HealthFixtures.removeUser(OWNER);
        synchronized (state()) {
            // Matching by id prefix also removes the article that the third test adds.
            state().collegeVideos.removeIf(v -> v.id.startsWith("v-draft-"));
            state().collegeArticles.removeIf(a -> a.id.startsWith("a-draft-"));
        }
    }

    /**
     * Takes the state lock itself, so callers must not need to hold it.
     */
    private static void draft(String id, String title, String time) {
        State.CollegeVideo v = new State.CollegeVideo();
        v.id = id;
        v.healthManagerId = "502";
        v.title = title;
        v.isDraft = true;
        v.lastModificationTime = time;
        synchronized (state()) {
            state().collegeVideos.add(v);
        }
    }

    /**
     * Returns the draft ids in the server's list order.
     */
    private static List<String> serverDrafts() {
        List<String> ids = new ArrayList<>();
        synchronized (state()) {
            for (State.CollegeVideo v : state().collegeVideos) {
                if (v.id.startsWith("v-draft-")) {
                    ids.add(v.id);
                }
            }
        }
        return ids;
    }

    @Test
    public void deletingADraftRemovesItOnTheServer() {
        TestServer.loginAs(OWNER);
        MyDrafActivity a = Robolectric.buildActivity(MyDrafActivity.class).setup().get();
        TabLayout tabs = a.findViewById(R.id.tab_my_draft);
        // Tab 1 is the tab whose list the test reads through videoDraftFragment.
        tabs.getTabAt(1).select();
        View list = a.videoDraftFragment.getView();
        // The test waits for one row to appear before it compares the full order, because the list
        // loads asynchronously.
        TestServer.waitUntil(() -> findText(list, R.id.tv_artical_list_title, "拉伸草稿一") != null);
        assertEquals(List.of("拉伸草稿二", "拉伸草稿一"), texts(list, R.id.tv_artical_list_title));

        // tv_right turns on edit mode. The clicks then tick the row, press delete and confirm
        // through the alert's right button.
        click(a.findViewById(R.id.tv_right));
        click(rowOf(findText(list, R.id.tv_artical_list_title, "拉伸草稿一")));
        click(list.findViewById(R.id.tv_delete));
        click(shownAlert().findViewById(R.id.tv_alert_right));

        // The test waits for the count to drop before it checks which draft is left, because the
        // delete request is asynchronous.
        TestServer.waitUntil(() -> serverDrafts().size() == 1);
        assertEquals(List.of("v-draft-2"), serverDrafts());
        TestServer.waitUntil(() -> texts(list, R.id.tv_artical_list_title).equals(List.of("拉伸草稿二")));
    }

    @Test
    public void aRecreatedDraftsScreenStillSwitchesTabsAndEdits() {
        // After the system rebuilds the screen (e.g. on rotation), the tabs and the edit button still work.
        TestServer.loginAs(OWNER);
        ActivityController<MyDrafActivity> controller = Robolectric.buildActivity(MyDrafActivity.class).setup();
        // recreate builds a new activity, and get returns that new instance, so every view and
        // field read below belongs to the rebuilt screen.
        controller.recreate();
        MyDrafActivity a = controller.get();
        TabLayout tabs = a.findViewById(R.id.tab_my_draft);
        tabs.getTabAt(1).select();
        click(a.findViewById(R.id.tv_right));
        // The label 完成 shows that edit mode is on, and the bottom bar becomes visible with it.
        assertEquals("完成", ((TextView) a.findViewById(R.id.tv_right)).getText().toString());
        assertEquals(View.VISIBLE, a.videoDraftFragment.rlButtom.getVisibility());
    }

    @Test
    public void leavingTheDraftsBeforeTheyArriveIsQuiet() {
        // Closing the drafts screen before its article and video lists come back must not crash the app.
        State.CollegeArticle article = new State.CollegeArticle();
        article.id = "a-draft-1";
        article.healthManagerId = "502";
        article.title = "饮食草稿";
        article.isDraft = true;
        article.lastModificationTime = "2018-04-22T10:00:00+0800";
        TestServer.loginAs(OWNER);
        // The server answers nothing while the test holds its state.
        synchronized (state()) {
            state().collegeArticles.add(article);
            // The whole lifecycle, down to destroy, runs while the lock is held, so both list
            // answers arrive only after the screen is gone.
            Robolectric.buildActivity(MyDrafActivity.class).setup().pause().stop().destroy();
        }
        // The test waits one second so the late answers reach the destroyed screen. It passes if
        // nothing throws in that time.
        long end = System.currentTimeMillis() + 1000;
        TestServer.waitUntil(() -> System.currentTimeMillis() > end);
    }
}
