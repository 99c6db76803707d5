/*
 * Tests the video details screen for a viewer and for the author. setUp adds both users, plus a
 * video "v-test-own" owned by manager 503 with one goods id. tearDown removes the users and that
 * video; the video's removeIf simply matches nothing once the delete test has removed it. The
 * viewer test favourites, unfavourites and plays the video v701. The author test pins, edits and
 * deletes the added video, handing the editor's result back to the details screen by hand.
 */
package com.jk724.health.dietitian.activity;

import static com.jk724.health.dietitian.HealthFixtures.click;
import static com.jk724.health.dietitian.HealthFixtures.findText;
import static com.jk724.health.dietitian.HealthFixtures.shownAlert;
import static com.jk724.health.dietitian.HealthFixtures.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.common.net.support.bean.VideoDetailsResponce;
import com.jk724.health.dietitian.HealthFixtures;
import com.jk724.health.view.my.user.ContentCollectionFragment;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class VedioDetailsActivityTest {
    static final int VIEWER = 11401;
    /** Runs manager 503's page: the seed gives 503 this mobile. */
    static final int OWNER = 11402;

    @Before
    public void setUp() {
        HealthFixtures.addUser(VIEWER, "13800011401", "看视频的人");
        HealthFixtures.addUser(OWNER, "13800000503", "刘医生");
        State.CollegeVideo v = new State.CollegeVideo();
        v.id = "v-test-own";
        v.healthManagerId = "503";
        v.title = "量血压的正确姿势";
        v.introduction = "坐姿、袖带位置和测量时间。";
        v.coverUrl = "img/video/v-test.png";
        v.videoId = "vod701";
        v.goodsIds = List.of("1009");
        v.publishTime = "2018-04-22T09:00:00+0800";
        v.lastModificationTime = v.publishTime;
        synchronized (state()) {
            state().collegeVideos.add(v);
        }
    }

    @After
    public void tearDown() {
        HealthFixtures.removeUser(VIEWER);
        HealthFixtures.removeUser(OWNER);
        synchronized (state()) {
            state().collegeVideos.removeIf(v -> v.id.equals("v-test-own"));
        }
    }

    /**
     * Passes the video id as the "id" extra and returns once the title has been filled from the
     * server.
     */
    private static VedioDetailsActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VedioDetailsActivity.class).putExtra("id", id);
        VedioDetailsActivity a = Robolectric.buildActivity(VedioDetailsActivity.class, intent).setup().get();
        TextView title = a.findViewById(R.id.tv_video_title);
        TestServer.waitUntil(() -> title.getText().length() > 0);
        return a;
    }

    /**
     * Returns the user's first favourite, read under the state lock, or null if there is none.
     */
    private static State.UserFavorite favouriteOf(int userId) {
        synchronized (state()) {
            for (State.UserFavorite f : state().userFavorites) {
                if (f.userId == userId) {
                    return f;
                }
            }
        }
        return null;
    }

    @Test
    public void aViewerPlaysAndFavouritesAVideo() {
        TestServer.loginAs(VIEWER);
        VedioDetailsActivity a = open("v701");
        assertEquals("5分钟看懂膳食宝塔", ((TextView) a.findViewById(R.id.tv_video_title)).getText().toString());
        assertNotNull(findText(a.findViewById(R.id.ll_video_goods), R.id.tv_product_name, "有机燕麦片 1kg"));
        // The viewer does not run 503's page, so the owner actions stay hidden.
        assertEquals(View.GONE, a.findViewById(R.id.ll_video_owner).getVisibility());
        TextView favourite = a.findViewById(R.id.tv_video_favorite);
        assertEquals("收藏", favourite.getText().toString());

        click(favourite);
        // The label changes only after the server answers, so the stored favourite is read after
        // this wait.
        TestServer.waitUntil(() -> "已收藏".equals(favourite.getText().toString()));
        State.UserFavorite f = favouriteOf(VIEWER);
        assertEquals("v701", f.relatedCode);
        // The favourite is stored under the video's id with the video type constant of
        // ContentCollectionFragment.
        assertEquals(ContentCollectionFragment.TYPE_VIDEO, f.userFavoriteType);
        click(favourite);
        TestServer.waitUntil(() -> "收藏".equals(favourite.getText().toString()));
        // Tapping again deletes the favourite record, not just the label.
        assertNull(favouriteOf(VIEWER));

        VideoView video = a.findViewById(R.id.vv_video);
        click(a.findViewById(R.id.iv_video_play));
        // The play tap sets the video path asynchronously, hence the wait.
        TestServer.waitUntil(() -> shadowOf(video).getVideoPath() != null);
        assertEquals(TestServer.get().url() + "/stub/vod/vod701", shadowOf(video).getVideoPath());
    }

    @Test
    public void theAuthorPinsEditsAndDeletesAVideo() {
        TestServer.loginAs(OWNER);
        VedioDetailsActivity a = open("v-test-own");
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_video_owner).getVisibility());
        TextView top = a.findViewById(R.id.tv_video_top);
        assertEquals("置顶", top.getText().toString());
        click(top);
        TestServer.waitUntil(() -> "取消置顶".equals(top.getText().toString()));
        assertTrue(state().findCollegeVideo("v-test-own").isTop);

        click(a.findViewById(R.id.tv_video_edit));
        // Edit starts the editor for result, with the video id under "id" and the loaded details
        // as the parcelable "editBean".
        ShadowActivity.IntentForResult edit = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(HealthVideoActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals("v-test-own", edit.intent.getStringExtra("id"));
        VideoDetailsResponce.ResultBean bean = edit.intent.getParcelableExtra("editBean");
        assertEquals("量血压的正确姿势", bean.getTitle());
        assertEquals("vod701", bean.getVideoInfo().getVideoId());
        // The editor is built from that same intent, so it opens with the title already filled in.
        HealthVideoActivity editor = Robolectric.buildActivity(HealthVideoActivity.class, edit.intent).setup().get();
        EditText title = editor.findViewById(R.id.et_vedioTitle);
        assertEquals("量血压的正确姿势", title.getText().toString());
        title.setText("量血压的正确姿势（修订）");
        click(editor.findViewById(R.id.tv_send));
        // A successful save finishes the editor.
        TestServer.waitUntil(editor::isFinishing);
        assertEquals("量血压的正确姿势（修订）", state().findCollegeVideo("v-test-own").title);
        // The goods stay as they were, since only the title was changed.
        assertEquals(List.of("1009"), state().findCollegeVideo("v-test-own").goodsIds);
        // Returns the editor's result to the details screen, which then shows the new title.
        shadowOf(a).receiveResult(edit.intent, Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        TestServer.waitUntil(() -> "量血压的正确姿势（修订）".equals(((TextView) a.findViewById(R.id.tv_video_title)).getText().toString()));

        click(a.findViewById(R.id.tv_video_delete));
        // Delete opens a confirm alert. Its right button deletes the video on the server and
        // finishes the screen.
        click(shownAlert().findViewById(R.id.tv_alert_right));
        TestServer.waitUntil(a::isFinishing);
        assertNull(state().findCollegeVideo("v-test-own"));
    }
}
