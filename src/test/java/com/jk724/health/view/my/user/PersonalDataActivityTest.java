/*
 * Tests of the profile screen against the stub server. Setup adds user 91102 with a name, gender
 * 1, a birthday and a verified ID status, then logs in; teardown removes that user. openFromMyTab
 * reaches the screen through the avatar on the 我的 tab, builds the activity from the captured
 * intent and waits until the server's profile has filled the name and verification fields. The
 * tests then edit fields through the real dialogs, or pick and crop an avatar through faked
 * activity results, and read the server's user record to see what the save sent.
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.view.my.MyFragmentTest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;

/** 个人资料, opened from the avatar on the 我的 tab: shows the server's profile and saves edits to it. */
@RunWith(RobolectricTestRunner.class)
public class PersonalDataActivityTest {

    private static final int USER = 91102;

    @Before
    public void addUser() {
        State.User u = new State.User();
        u.userId = USER;
        u.mobile = "13800010102";
        u.name = "张三";
        // Gender 1 is shown as 男. After 女 is chosen, the server is expected to hold 0.
        u.gender = 1;
        u.birthday = "1990-03-04";
        // The status "1" is shown as 已认证, which openFromMyTab waits for.
        u.idCardStatus = "1";
        synchronized (state()) {
            state().users.add(u);
        }
        TestServer.loginAs(USER);
    }

    @After
    public void removeUser() {
        synchronized (state()) {
            state().users.removeIf(u -> u.userId == USER);
        }
    }

    private static State state() {
        return TestServer.get().state;
    }

    private static State.User user() {
        synchronized (state()) {
            // Returns the server's live record. Its fields are read after the lock is released,
            // once the save is finished.
            return state().findUser(USER);
        }
    }

    private static PersonalDataActivity openFromMyTab() {
        View tab = MyFragmentTest.myTab("张三");
        // Queued start intents are cleared so the next one read comes from the avatar click and
        // not from opening the 我的 tab.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tab.findViewById(R.id.limg_user_icon).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PersonalDataActivity.class.getName(), next.getComponent().getClassName());
        PersonalDataActivity personal = Robolectric.buildActivity(PersonalDataActivity.class, next).setup().get();
        // The profile arrives asynchronously, so the test waits on both the status and the name
        // before using the screen.
        TestServer.waitUntil(() -> "已认证".equals(text(personal, R.id.tv_state))
                && "张三".equals(text(personal, R.id.tv_name)));
        return personal;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void editedNicknameGenderAndBirthdayAreSaved() {
        PersonalDataActivity personal = openFromMyTab();
        assertEquals("13800010102", text(personal, R.id.tv_phone));
        assertEquals("男", text(personal, R.id.tv_sex));
        assertEquals("1990-03-04", text(personal, R.id.tv_birthday));

        ((EditText) personal.findViewById(R.id.tv_name)).setText("张三丰");
        personal.findViewById(R.id.ll_sex).performClick();
        click(ShadowDialog.getLatestDialog(), "女");
        personal.findViewById(R.id.ll_birth).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.np_year)).setValue(2000);
        int month = ((NumberPicker) picker.findViewById(R.id.np_month)).getValue();
        int day = ((NumberPicker) picker.findViewById(R.id.np_day)).getValue();
        picker.findViewById(R.id.tv_datepicker_confirm).performClick();
        // The screen shows month and day without padding while the server stores them padded:
        // month 3, day 4 shows as 2000-3-4 and is saved as 2000-03-04.
        assertEquals("2000-" + month + "-" + day, text(personal, R.id.tv_birthday));

        personal.findViewById(R.id.btn_personal_save).performClick();
        // The screen finishes after the save, so waiting for that orders the server checks after
        // it.
        TestServer.waitUntil(personal::isFinishing);

        State.User u = user();
        assertEquals("张三丰", u.name);
        assertEquals(Integer.valueOf(0), u.gender);
        assertEquals(String.format("2000-%02d-%02d", month, day), u.birthday);
    }

    @Test
    public void newAvatarIsUploadedAndSaved() {
        PersonalDataActivity personal = openFromMyTab();
        ShadowActivity shadow = shadowOf(personal);
        ShadowActivity.IntentForResult crop = pickFromAlbum(personal);
        Bitmap cropped = Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.BLUE);
        // The "data" extra carries the bitmap as the crop result. The screen then shows a loading
        // dialog while it uploads.
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        Dialog uploading = ShadowDialog.getLatestDialog();
        assertTrue(uploading.isShowing());
        TestServer.waitUntil(() -> !uploading.isShowing());

        personal.findViewById(R.id.btn_personal_save).performClick();
        TestServer.waitUntil(personal::isFinishing);

        String head = user().headImgURL;
        // The saved avatar URL must sit under the stub server's upload path, and the rest of the
        // URL must be a key in its upload map.
        String prefix = TestServer.get().url() + "/img/upload/";
        assertTrue(head, head.startsWith(prefix));
        synchronized (state()) {
            assertTrue(state().uploads.containsKey(head.substring(prefix.length())));
        }
        // The unchanged name shows that the save sent the existing nickname along with the new
        // avatar.
        assertEquals("张三", user().name);
    }

    @Test
    public void aRefusedAvatarUploadHidesTheLoading() {
        // When the server refuses the new avatar (the login has run out), the loading goes away and the screen is usable again.
        PersonalDataActivity personal = openFromMyTab();
        ShadowActivity shadow = shadowOf(personal);
        ShadowActivity.IntentForResult crop = pickFromAlbum(personal);
        synchronized (state()) {
            // Deleting the user's sessions after the crop request makes the upload that follows be
            // refused.
            state().sessions.values().removeIf(s -> s.userId == USER);
        }
        shadow.receiveResult(crop.intent, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888)));
        Dialog uploading = ShadowDialog.getLatestDialog();
        assertTrue(uploading.isShowing());
        TestServer.waitUntil(() -> !uploading.isShowing());
    }

    @Test
    public void emptyNicknameIsNotSaved() {
        PersonalDataActivity personal = openFromMyTab();
        ((EditText) personal.findViewById(R.id.tv_name)).setText("  ");
        personal.findViewById(R.id.btn_personal_save).performClick();

        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        // The screen stays open and the server name is unchanged, so no save went through.
        assertFalse(personal.isFinishing());
        assertEquals("张三", user().name);
    }

    /** Clicks the view showing this text in the dialog. */
    private static void click(Dialog dialog, String label) {
        // Searches the dialog's whole view tree and fails the test when no view shows the label.
        View found = find(dialog.getWindow().getDecorView(), label);
        assertTrue("no " + label, found != null);
        found.performClick();
    }

    /**
     * Depth-first, parent before children: returns the first TextView (buttons included) whose
     * full text equals the label, or null.
     */
    private static View find(View view, String label) {
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Picks a photo from the album for the avatar and returns the crop request that follows. */
    private static ShadowActivity.IntentForResult pickFromAlbum(PersonalDataActivity personal) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        personal.findViewById(R.id.ll_head).performClick();
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Item 1 of the chooser list is the album choice used here. Its row view is passed as the
        // clicked view.
        items.performItemClick(items.getChildAt(1), 1, 1);
        ShadowActivity shadow = shadowOf(personal);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        // The picker is answered with a content URI as the chosen photo. The screen then starts
        // the crop request, which is returned as the next started-for-result intent.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/3")));
        return shadow.getNextStartedActivityForResult();
    }
}
