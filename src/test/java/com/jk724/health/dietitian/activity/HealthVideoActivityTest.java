/*
 * Drives the video editor in two flows. In the first, a video is published from a manager's page
 * with a cover, a video file and a product; the test checks the stored record, then sees the video
 * listed on the page and opened in the details screen. In the second, publishing without a cover
 * is refused, but leaving still saves a draft. setUp grants write access to external storage and
 * reports a connected Wi-Fi network, and tearDown removes the user and every video of manager 504,
 * so each test starts with 504 having none. Robolectric only records started intents, so the
 * helpers write the picked files into the app cache and feed them back as activity results.
 */
package com.jk724.health.dietitian.activity;

import static com.jk724.health.dietitian.HealthFixtures.click;
import static com.jk724.health.dietitian.HealthFixtures.dialogText;
import static com.jk724.health.dietitian.HealthFixtures.findText;
import static com.jk724.health.dietitian.HealthFixtures.rowOf;
import static com.jk724.health.dietitian.HealthFixtures.shownAlert;
import static com.jk724.health.dietitian.HealthFixtures.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.common.ui.PublishCollegeDialog;
import com.jk724.health.dietitian.HealthFixtures;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;

@RunWith(RobolectricTestRunner.class)
// Tall enough for the whole form and every list row to be laid out.
@Config(qualifiers = "h1600dp")
public class HealthVideoActivityTest {
    /** Runs manager 504's page: the seed gives 504 this mobile, and 504 has no videos. */
    static final int OWNER = 11301;

    @Before
    public void setUp() {
        HealthFixtures.addUser(OWNER, "13800000504", "赵妈妈");
        Application app = RuntimeEnvironment.getApplication();
        // Grants the permission in the shadow application, so a permission check by the app passes
        // without any prompt.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The ConnectivityManager shadow now reports an active, connected Wi-Fi network.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    @After
    public void tearDown() {
        HealthFixtures.removeUser(OWNER);
        synchronized (state()) {
            // Removes every 504 video, drafts included, so the "视频（0）" count and the single-video
            // assertions hold for the next test.
            state().collegeVideos.removeIf(v -> v.healthManagerId.equals("504"));
        }
    }

    /**
     * Copies 504's videos under the state lock, so callers can check sizes and fields without
     * holding the lock.
     */
    private static List<State.CollegeVideo> videosOf504() {
        List<State.CollegeVideo> out = new ArrayList<>();
        synchronized (state()) {
            for (State.CollegeVideo v : state().collegeVideos) {
                if (v.healthManagerId.equals("504")) {
                    out.add(v);
                }
            }
        }
        return out;
    }

    /**
     * Writes the bytes to a named file in the app's cache directory, replacing any earlier file of
     * that name, and returns it for use in a file Uri.
     */
    private static File file(String name, byte[] bytes) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(bytes);
        }
        return f;
    }

    /**
     * The same PNG bytes serve as both the picked picture and the cropped one.
     */
    private static byte[] png() {
        return stubserver.Png.forName("cover");
    }

    /** Picks a cover in the picker, crops it and waits for its upload. */
    private static void chooseCover(HealthVideoActivity a) throws IOException {
        ShadowActivity shadow = shadowOf(a);
        click(a.findViewById(R.id.tv_addCover));
        // The first activity started for result is the picker. Answering it with a file Uri makes
        // the editor go on to start a crop through a chooser.
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file("picked.png", png()))));
        // The crop app writes its picture where the crop intent asks.
        Intent chooser = shadow.getNextStartedActivityForResult().intent;
        // The crop intent is wrapped in the chooser as EXTRA_INTENT, and its EXTRA_OUTPUT Uri
        // gives the path to write to.
        Intent crop = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(new File(output.getPath()))) {
            out.write(png());
        }
        // The chooser's result carries no data, so the cropped file must already be written when
        // this call runs.
        shadow.receiveResult(chooser, Activity.RESULT_OK, null);
        // The cover's delete icon becoming visible is the sign that the cover step finished.
        TestServer.waitUntil(() -> a.findViewById(R.id.iv_deleteCover).getVisibility() == View.VISIBLE);
    }

    /** Picks a video in the picker and waits until the upload service has it. */
    private static void chooseVideo(HealthVideoActivity a) throws IOException {
        // Counts the uploads before picking, so the wait below can tell a new upload from earlier
        // ones.
        int uploads = state().vodUploads.size();
        ShadowActivity shadow = shadowOf(a);
        click(a.findViewById(R.id.tv_addVedio));
        Intent picker = shadow.getNextStartedActivityForResult().intent;
        // The bytes are not a real video. The test only checks that an upload gets recorded.
        shadow.receiveResult(picker, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(file("walk.mp4", "not really a film".getBytes()))));
        // Waits for both a new vodUploads entry and the visible delete icon, since either may come
        // first.
        TestServer.waitUntil(() -> state().vodUploads.size() > uploads
                && a.findViewById(R.id.iv_deleteVedio).getVisibility() == View.VISIBLE);
    }

    @Test
    public void publishingAVideoWithACoverCreatesItAndItOpensInVideoDetails() throws IOException {
        TestServer.loginAs(OWNER);
        ActivityController<ManagerDetailActivity> homeController = Robolectric.buildActivity(ManagerDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ManagerDetailActivity.class).putExtra("healthManagerId", "504"))
                .setup();
        ManagerDetailActivity home = homeController.get();
        // The page fills its name from the server asynchronously, so the tab counts are read only
        // once the name is non-empty.
        TestServer.waitUntil(() -> ((TextView) home.findViewById(R.id.tv_name)).getText().length() > 0);
        assertEquals("视频（0）", ((TextView) home.findViewById(R.id.rb_video)).getText().toString());

        // The manager's page offers publishing a video.
        click(home.findViewById(R.id.tv_publish));
        PublishCollegeDialog publish = null;
        // Keeps the last PublishCollegeDialog that is still showing. If there is none, publish
        // stays null and the click below throws.
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof PublishCollegeDialog && d.isShowing()) {
                publish = (PublishCollegeDialog) d;
            }
        }
        click(publish.findViewById(R.id.tv_publish_video));
        // The editor's intent is read from the application shadow and then used to build the
        // editor for real.
        Intent toEditor = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HealthVideoActivity.class.getName(), toEditor.getComponent().getClassName());
        // Pausing and stopping the page lets restart().resume() later bring it back the way
        // returning from the editor would.
        homeController.pause().stop();
        HealthVideoActivity a = Robolectric.buildActivity(HealthVideoActivity.class, toEditor).setup().get();
        chooseCover(a);
        chooseVideo(a);

        // A product from the picker.
        click(a.findViewById(R.id.tv_selProduct));
        // Builds the product picker from the intent the editor started for result. The picker's
        // result intent is handed back to the editor by hand below.
        ShadowActivity.IntentForResult toPicker = shadowOf(a).getNextStartedActivityForResult();
        AddProductActivity picker = Robolectric.buildActivity(AddProductActivity.class, toPicker.intent).setup().get();
        TestServer.waitUntil(() -> findText(picker.getWindow().getDecorView(), R.id.tv_add_product_name, "有机燕麦片 1kg") != null);
        click(rowOf(findText(picker.getWindow().getDecorView(), R.id.tv_add_product_name, "有机燕麦片 1kg")));
        click(picker.findViewById(R.id.tv_add_product_confirm));
        // Confirming finishes the picker, whose result intent holds the selected product.
        assertTrue(picker.isFinishing());
        shadowOf(a).receiveResult(toPicker.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        LinearLayout items = a.findViewById(R.id.ll_items);
        // The single selected product adds exactly one child to ll_items.
        assertEquals(1, items.getChildCount());

        ((EditText) a.findViewById(R.id.et_vedioTitle)).setText("宝宝辅食第一口");
        ((EditText) a.findViewById(R.id.rich_edit)).setText("六个月起添加辅食的顺序。");
        click(a.findViewById(R.id.tv_send));
        // A successful send shows an alert, so the server state is read only after the alert
        // appears.
        TestServer.waitUntil(() -> shownAlert() != null);
        List<State.CollegeVideo> videos = videosOf504();
        assertEquals(1, videos.size());
        State.CollegeVideo v = videos.get(0);
        assertEquals("宝宝辅食第一口", v.title);
        assertEquals("六个月起添加辅食的顺序。", v.introduction);
        // The cover URL doubles as the failure message, so an unexpected path shows up in the
        // report.
        assertTrue(v.coverUrl, v.coverUrl.contains("/img/upload/"));
        // The stored videoId must be a key of the earlier upload, which ties the record to the
        // uploaded file.
        assertTrue(state().vodUploads.containsKey(v.videoId));
        // The picked oatmeal product must be stored by its goods id, 1006, as the only item.
        assertEquals(List.of("1006"), v.goodsIds);
        assertEquals(false, v.isDraft);
        // Confirming the alert finishes the editor.
        click(shownAlert().findViewById(R.id.tv_alert_right));
        assertTrue(a.isFinishing());

        // Back on the manager's page its videos tab lists it, and a tap opens its details.
        homeController.restart().resume();
        // The count refreshes asynchronously after the page comes back, so it is polled until it
        // reads one.
        TestServer.waitUntil(() -> "视频（1）".equals(((TextView) home.findViewById(R.id.rb_video)).getText().toString()));
        click(home.findViewById(R.id.rb_video));
        View list = home.findViewById(R.id.fragment_container);
        TestServer.waitUntil(() -> findText(list, R.id.tv_video_title, "宝宝辅食第一口") != null);
        click(rowOf(findText(list, R.id.tv_video_title, "宝宝辅食第一口")));
        Intent toDetails = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(VedioDetailsActivity.class.getName(), toDetails.getComponent().getClassName());
        // The details screen receives the stored record's id under the "id" extra.
        assertEquals(v.id, toDetails.getStringExtra("id"));

        VedioDetailsActivity details = Robolectric.buildActivity(VedioDetailsActivity.class, toDetails).setup().get();
        TestServer.waitUntil(() -> "宝宝辅食第一口".equals(((TextView) details.findViewById(R.id.tv_video_title)).getText().toString()));
        assertEquals("六个月起添加辅食的顺序。", ((TextView) details.findViewById(R.id.tv_video_introduction)).getText().toString());
        assertNotNull(findText(details.findViewById(R.id.ll_video_goods), R.id.tv_product_name, "有机燕麦片 1kg"));
        // The owner block is visible because the logged-in user runs 504's page.
        assertEquals(View.VISIBLE, details.findViewById(R.id.ll_video_owner).getVisibility());
    }

    @Test
    public void publishingWithoutACoverIsRefusedAndADraftNeedsNone() throws IOException {
        TestServer.loginAs(OWNER);
        // The editor is built without extras, so it starts empty rather than editing an existing
        // video.
        HealthVideoActivity a = Robolectric.buildActivity(HealthVideoActivity.class).setup().get();
        chooseVideo(a);
        ((EditText) a.findViewById(R.id.et_vedioTitle)).setText("还没有封面");
        ((EditText) a.findViewById(R.id.rich_edit)).setText("说明");
        click(a.findViewById(R.id.tv_send));
        // The refusal is immediate: the toast is read without waiting, and no video is stored.
        assertEquals("请选择视频封面", ShadowToast.getTextOfLatestToast());
        assertTrue(videosOf504().isEmpty());

        // Leaving offers to keep a draft.
        click(a.findViewById(R.id.iv_back));
        // Back opens a sheet, and dialogText finds its "保存草稿" item among the shown dialogs.
        TextView sheetItem = dialogText("保存草稿");
        assertNotNull(sheetItem);
        click(sheetItem);
        // A draft is stored even without a cover, and the activity finishes after saving it.
        TestServer.waitUntil(() -> !videosOf504().isEmpty());
        State.CollegeVideo draft = videosOf504().get(0);
        assertTrue(draft.isDraft);
        assertEquals("还没有封面", draft.title);
        TestServer.waitUntil(a::isFinishing);
    }
}
