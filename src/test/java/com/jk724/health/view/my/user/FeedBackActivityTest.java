/*
 * Checks 意见反馈 as reached from the settings screen: text with a photo is stored on the stub server,
 * a crop with no picture is reported, and blank text is refused. openFromSettings taps the
 * settings entry and builds FeedBackActivity from the intent that tap started. The photo path is
 * driven by hand through Robolectric's activity shadow. The add slot opens a chooser, the album
 * pick is answered with a content URI, and the crop that follows is answered with a bitmap or
 * without one. After submitting, the test reads the user's Feedback from State, and
 * removeUserAndFeedback deletes it together with the user.
 */
package com.jk724.health.view.my.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;

/** 意见反馈, reached from 设置: text plus an uploaded photo reaches the server; empty text is refused. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

    private static final int USER = 91103;

    @Before
    public void addUser() {
        State.User u = new State.User();
        u.userId = USER;
        u.mobile = "13800010103";
        u.name = "反馈用户";
        synchronized (state()) {
            state().users.add(u);
        }
        TestServer.loginAs(USER);
    }

    @After
    public void removeUserAndFeedback() {
        synchronized (state()) {
            state().users.removeIf(u -> u.userId == USER);
            state().feedbacks.removeIf(f -> f.userId == USER);
        }
    }

    private static State state() {
        return TestServer.get().state;
    }

    /**
     * Opens 设置 with the username extra, taps 意见反馈, asserts that FeedBackActivity was started, and
     * builds it from that intent.
     */
    private static FeedBackActivity openFromSettings() {
        Intent settings = new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class).putExtra("username", "反馈用户");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, settings).setup().get();
        setting.findViewById(R.id.ll_setting_feedback).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FeedBackActivity.class, next).setup().get();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a window that shows: Fresco fetches the JPEG photo back
    public void feedbackWithAPhotoReachesTheServer() {
        FeedBackActivity feedback = openFromSettings();
        // Storage reading is granted up front for the album path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        // The add slot offers camera or album; the album gives a picture, the crop a bitmap.
        RecyclerView photos = feedback.findViewById(R.id.ryc_photos);
        // The first child of the photo grid is the add slot.
        photos.getChildAt(0).performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView items = chooser.getListView();
        // Position 1 of the chooser is the album.
        items.performItemClick(items.getChildAt(1), 1, 1);
        ShadowActivity shadow = shadowOf(feedback);
        // The album is opened for a result with ACTION_PICK; the test answers it with a content
        // URI of a gallery image.
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        // The picked image then goes to the system crop action, whose answer here carries a 30 by
        // 30 red bitmap as the data extra.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        Bitmap cropped = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

        FeedBackAdapter adapter = (FeedBackAdapter) photos.getAdapter();
        // The adapter's path stays empty until the photo is saved; it then holds the URL that the
        // feedback must carry.
        TestServer.waitUntil(() -> !adapter.getPath().isEmpty());
        String url = adapter.getPath();
        // Waits until the grid shows the photo, fetched back by its URL.
        TestServer.waitUntil(() -> TestServer.imagesShown(photos));

        TextView counter = feedback.findViewById(R.id.tv_max_limit);
        // The counter shows the characters typed against the 400 limit: the 8 characters typed
        // next give 8/400.
        assertEquals("0/400", counter.getText().toString());
        ((EditText) feedback.findViewById(R.id.et_edit)).setText("订单页面打开很慢");
        assertEquals("8/400", counter.getText().toString());
        feedback.findViewById(R.id.tv_commit).performClick();
        // The activity finishes once the feedback is accepted.
        TestServer.waitUntil(feedback::isFinishing);

        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        State.Feedback sent;
        synchronized (state()) {
            // findFirst().get() throws if no feedback of USER was stored.
            sent = state().feedbacks.stream().filter(f -> f.userId == USER).findFirst().get();
        }
        assertEquals("订单页面打开很慢", sent.content);
        // Exactly one image, the URL taken from the adapter.
        assertEquals(List.of(url), sent.imgs);
    }

    @Test
    public void aPhotoThatCannotBeSavedHidesTheLoadingAndSaysSo() {
        // A crop that gives back no picture cannot be saved: the loading goes away and the user is told.
        FeedBackActivity feedback = openFromSettings();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        RecyclerView photos = feedback.findViewById(R.id.ryc_photos);
        photos.getChildAt(0).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        items.performItemClick(items.getChildAt(1), 1, 1);
        ShadowActivity shadow = shadowOf(feedback);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        // A crop answer with no data extra, so there is no bitmap to save.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("other", 1));
        // The latest dialog is the loading shown while saving; it must be showing first and then
        // close.
        Dialog saving = ShadowDialog.getLatestDialog();
        assertTrue(saving.isShowing());
        TestServer.waitUntil(() -> !saving.isShowing());
        assertEquals("图片保存失败，请稍候重试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyFeedbackIsRefused() {
        FeedBackActivity feedback = openFromSettings();
        ((EditText) feedback.findViewById(R.id.et_edit)).setText("   ");
        feedback.findViewById(R.id.tv_commit).performClick();

        // Checked at once, without waiting: the toast, the screen staying open, and no feedback of
        // USER on the server.
        assertEquals("请填写反馈意见。", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        synchronized (state()) {
            assertTrue(state().feedbacks.stream().noneMatch(f -> f.userId == USER));
        }
    }
}
