/*
 * Checks that applying for the next account level reaches the stub server and then shows as under
 * review. The user is seeded into State, and MainActivity is opened so the 我的 fragment loads the
 * user centre before ApplyActivity is filled in. The SMS code the form requests is read back from
 * the server's smsCodes and typed in before committing. The test then reads the recorded request
 * from State and opens the ApplyStatusActivity the commit started. removeUserAndRequests drops the
 * user, their requests and the stored code.
 */
package com.jk724.health.view.my.sharebenefit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.view.main.MainActivity;
import com.jk724.health.view.my.MyFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.State;

/** 申请升级: an application to the next level, proven by an SMS code, is under review afterwards. */
@RunWith(RobolectricTestRunner.class)
public class ApplyActivityTest {

    /**
     * A user and phone used only here; the phone is the key of the SMS code in smsCodes.
     */
    private static final int USER = 91105;
    private static final String PHONE = "13800010105";

    @Before
    public void addUser() {
        State.User u = new State.User();
        u.userId = USER;
        u.mobile = PHONE;
        u.name = "申请用户";
        synchronized (state()) {
            state().users.add(u);
        }
        TestServer.loginAs(USER);
    }

    @After
    public void removeUserAndRequests() {
        synchronized (state()) {
            state().users.removeIf(u -> u.userId == USER);
            state().upgradeRequests.removeIf(r -> r.userId == USER);
            state().smsCodes.remove(PHONE);
        }
    }

    private static State state() {
        return TestServer.get().state;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void applicationWithSmsCodeIsUnderReview() {
        // The 我的 tab tells the app the user's next level.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the 我的 fragment shows the user's name, meaning its user-centre answer
        // arrived before ApplyActivity opens.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) {
                TestServer.waitUntil(() -> "申请用户".equals(((TextView) f.getView().findViewById(R.id.tv_my_name)).getText().toString()));
            }
        }

        ApplyActivity apply = Robolectric.buildActivity(ApplyActivity.class).setup().get();
        assertEquals("申请等级：VIP会员", text(apply, R.id.tv_apply_level));
        ((EditText) apply.findViewById(R.id.et_apply_name)).setText("申小明");
        ((EditText) apply.findViewById(R.id.et_apply_phone)).setText(PHONE);
        apply.findViewById(R.id.tv_apply_getcode).performClick();
        // The code request is asynchronous; polling State under the lock waits for the server to
        // store the code.
        TestServer.waitUntil(() -> {
            synchronized (state()) {
                return state().smsCodes.containsKey(PHONE);
            }
        });
        String code;
        synchronized (state()) {
            code = state().smsCodes.get(PHONE).code;
        }
        ((EditText) apply.findViewById(R.id.et_apply_code)).setText(code);
        ((EditText) apply.findViewById(R.id.et_apply_idcard)).setText("11010119900304123X");
        ((EditText) apply.findViewById(R.id.et_apply_remark)).setText("已消费满一年");
        // Cleared so that the activity read after committing is the one the commit starts.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        apply.findViewById(R.id.tv_apply_commit).performClick();
        // Finishing is the sign that the commit was accepted.
        TestServer.waitUntil(apply::isFinishing);

        State.UpgradeRequest request;
        synchronized (state()) {
            request = state().latestUpgradeRequest(USER);
        }
        // The request targets level id 2 and starts out in APPLYING.
        assertEquals(2, request.targetAccountLevelId);
        assertEquals("申小明", request.fullName);
        assertEquals(State.UpgradeRequest.APPLYING, request.status);

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ApplyStatusActivity.class.getName(), next.getComponent().getClassName());
        ApplyStatusActivity status = Robolectric.buildActivity(ApplyStatusActivity.class, next).setup().get();
        // The status screen loads the request and must say that it is under review.
        TestServer.waitUntil(() -> "您的申请正在审核中".equals(text(status, R.id.tv_apply_status)));
    }
}
