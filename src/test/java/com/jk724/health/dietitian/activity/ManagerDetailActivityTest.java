/*
 * Checks the health manager page as a visitor and as the owner. It covers the profile and tab
 * counts from the server, following and the fan count, leaving and answering messages, the QR
 * code, and tab switching after the activity is recreated. Users are added before each test and
 * removed after it. tearDown also deletes every message whose content starts with "测试留言", which is
 * why every message the tests write or seed carries that prefix. open() waits until the name is
 * filled, so assertions on server-filled fields can run straight after it.
 */
package com.jk724.health.dietitian.activity;

import static com.jk724.health.dietitian.HealthFixtures.click;
import static com.jk724.health.dietitian.HealthFixtures.fansQty;
import static com.jk724.health.dietitian.HealthFixtures.findText;
import static com.jk724.health.dietitian.HealthFixtures.isSubscribed;
import static com.jk724.health.dietitian.HealthFixtures.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.common.util.QRImgDialog;
import com.jk724.health.dietitian.HealthFixtures;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class ManagerDetailActivityTest {
    static final int VISITOR = 11201;
    /** Runs manager 503's page: the seed gives 503 this mobile. */
    static final int OWNER = 11202;

    @Before
    public void addUsers() {
        HealthFixtures.addUser(VISITOR, "13800011201", "留言的人");
        HealthFixtures.addUser(OWNER, "13800000503", "刘医生");
    }

    @After
    public void removeUsers() {
        HealthFixtures.removeUser(VISITOR);
        HealthFixtures.removeUser(OWNER);
        synchronized (state()) {
            state().userMessages.removeIf(m -> m.content.startsWith("测试留言"));
        }
    }

    /**
     * Passes the manager id as the "healthManagerId" extra. It waits until tv_name is non-empty,
     * the sign that the profile has loaded.
     */
    private static ManagerDetailActivity open(String managerId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManagerDetailActivity.class)
                .putExtra("healthManagerId", managerId);
        ManagerDetailActivity activity = Robolectric.buildActivity(ManagerDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_name);
        TestServer.waitUntil(() -> name.getText().length() > 0);
        return activity;
    }

    /**
     * The view with the given id must be a TextView, or the cast fails.
     */
    private static String text(ManagerDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void profileComesFromTheServerAndFollowingCountsThere() {
        TestServer.loginAs(VISITOR);
        // The fan count is read from the state before the page opens, so the expected texts are
        // derived rather than fixed.
        int fans = fansQty("502");
        ManagerDetailActivity a = open("502");
        assertEquals("陈教练", text(a, R.id.tv_name));
        assertEquals("陈教练的主页", text(a, R.id.tv_title));
        assertEquals("粉丝：" + fans, text(a, R.id.tv_fans));
        assertEquals("健康专栏（1）", text(a, R.id.rb_healthColumn));
        assertEquals("视频（1）", text(a, R.id.rb_video));
        // A visitor gets no publish area.
        assertEquals(View.GONE, a.findViewById(R.id.ll_publish).getVisibility());
        assertEquals("关注", text(a, R.id.tv_attention));

        click(a.findViewById(R.id.tv_attention));
        // The button turns to "已关注" only after the server answers, so the state and the fan count
        // are checked after this wait.
        TestServer.waitUntil(() -> "已关注".equals(text(a, R.id.tv_attention)));
        assertTrue(isSubscribed(VISITOR, "502"));
        // Following adds exactly one fan; for example, 5 before means "粉丝：6" after.
        assertEquals(fans + 1, fansQty("502"));
        assertEquals("粉丝：" + (fans + 1), text(a, R.id.tv_fans));
    }

    @Test
    public void aMessageAppearsOnTheMessagesTab() {
        TestServer.loginAs(VISITOR);
        ManagerDetailActivity a = open("501");
        click(a.findViewById(R.id.rb_message));
        View leave = a.findViewById(R.id.tv_leaveMsg);
        // For a visitor, the leave-message button shows on the messages tab.
        assertEquals(View.VISIBLE, leave.getVisibility());
        View messages = a.findViewById(R.id.fragment_container);
        // 501's existing message must be listed before a new one is sent.
        TestServer.waitUntil(() -> findText(messages, R.id.tv_message_content, "请问糖尿病人可以吃水果吗？") != null);

        click(leave);
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_input).getVisibility());
        // Sending with an empty input is refused with a toast instead of posting.
        click(a.findViewById(R.id.tv_sendMsg));
        assertEquals("请输入留言内容", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_input)).setText("测试留言：晚饭几点吃合适？");
        click(a.findViewById(R.id.tv_sendMsg));
        TestServer.waitUntil(() -> findText(messages, R.id.tv_message_content, "测试留言：晚饭几点吃合适？") != null);
        View row = findText(messages, R.id.tv_message_content, "测试留言：晚饭几点吃合适？");
        // The name is looked up under the content view's parent, so it belongs to the same row.
        assertEquals("留言的人", ((TextView) ((View) row.getParent()).findViewById(R.id.tv_message_name)).getText().toString());
        // A successful send hides the input again.
        assertEquals(View.GONE, a.findViewById(R.id.ll_input).getVisibility());
        synchronized (state()) {
            // The last stored message is the one just sent, since new messages land at the end of
            // the list.
            State.UserMessage m = state().userMessages.get(state().userMessages.size() - 1);
            assertEquals("501", m.healthManagerId);
            assertEquals(VISITOR, m.userId);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the start command's mode: the QR picture is decoded for real
    public void theOwnerSeesNoFollowButtonAndAnswersAMessage() {
        // Seeds a question to 503 directly in the state, stamped with the current time via
        // State.formatTime.
        State.UserMessage question = new State.UserMessage();
        synchronized (state()) {
            question.id = 9201;
            question.healthManagerId = "503";
            question.userId = VISITOR;
            question.content = "测试留言：血压140算高吗？";
            question.creationTime = State.formatTime(System.currentTimeMillis());
            state().userMessages.add(question);
        }
        TestServer.loginAs(OWNER);
        ManagerDetailActivity a = open("503");
        // The owner gets no follow button, but does get the publish area and the QR button.
        assertEquals(View.GONE, a.findViewById(R.id.tv_attention).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_publish).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_scan).getVisibility());

        click(a.findViewById(R.id.rb_message));
        // The owner has no leave-message button on the messages tab.
        assertEquals(View.GONE, a.findViewById(R.id.tv_leaveMsg).getVisibility());
        View messages = a.findViewById(R.id.fragment_container);
        TestServer.waitUntil(() -> findText(messages, R.id.tv_message_content, question.content) != null);
        View row = (View) findText(messages, R.id.tv_message_content, question.content).getParent();
        // The answer button on the question's row opens the shared input, so the next send replies
        // to that question.
        click(row.findViewById(R.id.tv_message_answer));
        ((EditText) a.findViewById(R.id.et_input)).setText("偏高，建议复测并低盐饮食。");
        click(a.findViewById(R.id.tv_sendMsg));
        TestServer.waitUntil(() -> findText(messages, R.id.tv_message_reply, "回复：偏高，建议复测并低盐饮食。") != null);
        // The reply is written into the very object the test added, so the seeded instance carries
        // it.
        assertEquals("偏高，建议复测并低盐饮食。", question.replyContent);

        // The QR code of the page.
        click(a.findViewById(R.id.iv_scan));
        // Polls the shown dialogs until a QRImgDialog is showing, since it appears only after its
        // picture is ready.
        TestServer.waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof QRImgDialog && d.isShowing()) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void tabsStillSwitchAfterThePageIsRebuilt() {
        // After the page is rebuilt (e.g. on rotation), the tabs still switch to the messages.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ManagerDetailActivity.class)
                .putExtra("healthManagerId", "501");
        ActivityController<ManagerDetailActivity> controller =
                Robolectric.buildActivity(ManagerDetailActivity.class, intent).setup();
        // The first load must finish before the activity is recreated.
        TestServer.waitUntil(() -> text(controller.get(), R.id.tv_name).length() > 0);

        // recreate() destroys and rebuilds the activity, and controller.get() then returns the new
        // instance; views must be looked up on it, not on the old one.
        controller.recreate();
        ManagerDetailActivity a = controller.get();
        TestServer.waitUntil(() -> "王营养".equals(text(a, R.id.tv_name)));
        // Going to videos and back to messages shows that the tab switching works on the rebuilt
        // page, not just its initial tab.
        click(a.findViewById(R.id.rb_video));
        click(a.findViewById(R.id.rb_message));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_leaveMsg).getVisibility());
        View messages = a.findViewById(R.id.fragment_container);
        TestServer.waitUntil(() -> findText(messages, R.id.tv_message_content, "请问糖尿病人可以吃水果吗？") != null);
    }
}
