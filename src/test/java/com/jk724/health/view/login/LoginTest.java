/*
 * Robolectric tests of the login flows against the test server: phone login started from the cart
 * tab, wrong and reused SMS codes, an empty phone number, and a WeChat login that first binds a
 * phone and later logs in directly. Screens are chained by hand: each test reads the intent an
 * activity started, from the application's shadow or from the activity's start-for-result record,
 * builds the next activity with it, and feeds results back with receiveResult. SMS codes are read
 * from the server over HTTP by lastCode, and mobiles and WeChat codes recorded through mobile()
 * and wechatCodes are removed from the shared State after each test.
 */
package com.jk724.health.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;
import com.google.gson.JsonParser;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.view.common.message.LoginMessage;
import com.jk724.health.view.main.MainActivity;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /** Phones only these tests use; their codes, users and WeChat accounts go again after each test. */
    private final List<String> mobiles = new ArrayList<>();
    /**
     * WeChat provider codes these tests post; their bindings are removed after each test.
     */
    private final List<String> wechatCodes = new ArrayList<>();

    /**
     * Builds a test mobile from a fixed prefix and four digits and records it for cleanup; for
     * example 3001 gives 13900003001.
     */
    private String mobile(String last4) {
        String mobile = "1390000" + last4;
        mobiles.add(mobile);
        return mobile;
    }

    @After
    public void forgetTestUsers() {
        State s = TestServer.get().state;
        // Removal happens under the State lock, since server threads read and write the same
        // collections.
        synchronized (s) {
            for (String m : mobiles) {
                s.smsCodes.remove(m);
                s.users.removeIf(u -> m.equals(u.mobile));
            }
            s.providerBindings.removeIf(b -> wechatCodes.contains(b.providerCode));
        }
    }

    @Test
    public void phoneLoginFromCartTabGoesBackToCartLoggedIn() throws Exception {
        String mobile = mobile("3001");
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainController.get();
        TabLayout tabs = main.findViewById(R.id.tl_navigetion_bar);
        ViewPager pages = main.findViewById(R.id.nscroll_vp_main);
        // Tab 3 is the cart; while logged out, selecting it leaves the pager on page 0 and starts
        // LoginActivity instead.
        tabs.getTabAt(3).select();
        assertEquals("the cart opened logged out", 0, pages.getCurrentItem());

        // nextStarted checks and consumes the LoginActivity intent that the cart tab started.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, nextStarted(LoginActivity.class)).setup().get();
        login.findViewById(R.id.tv_mobile_login).performClick();
        // The phone screen is started for a result, so its intent is taken from the login
        // activity's own record, not the application's.
        Intent phoneIntent = shadowOf(login).getNextStartedActivityForResult().intent;
        MobileLoginActivity phone = Robolectric.buildActivity(MobileLoginActivity.class, phoneIntent).setup().get();

        ((EditText) phone.findViewById(R.id.et_mobile)).setText(mobile);
        TextView send = phone.findViewById(R.id.tv_send_code);
        send.performClick();
        // The send button turns disabled once the server accepts the request, then shows 60 as the
        // start of its countdown.
        TestServer.waitUntil(() -> !send.isEnabled());
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("60", send.getText().toString());

        ((EditText) phone.findViewById(R.id.et_code)).setText(lastCode(mobile));
        phone.findViewById(R.id.bt_login).performClick();
        // A successful login finishes the phone screen; until then its request is still in flight.
        TestServer.waitUntil(phone::isFinishing);

        State.User user = TestServer.get().state.findUserByMobile(mobile);
        assertNotNull("the first login made no user", user);
        String token = JK724Utils.getToken();
        // The token saved on the device must map to the same server user that this first login
        // created.
        assertEquals(user, TestServer.get().state.userByToken(token));
        assertEquals(user.userId, JK724Utils.getUserId());
        assertTrue(UserConstant.isLogin);
        assertEquals(Activity.RESULT_OK, shadowOf(phone).getResultCode());
        boolean told = false;
        // Every broadcast sent so far is checked for the MainActivity action carrying
        // LoginSuccess.
        for (Intent b : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            told |= "MainActivity".equals(b.getAction()) && "LoginSuccess".equals(b.getStringExtra("action"));
        }
        assertTrue("the main screen was not told of the login", told);

        // Delivering RESULT_OK makes the login screen finish, and the MainActivity intent then
        // started switches the pager and tab to the cart.
        shadowOf(login).receiveResult(phoneIntent, Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());
        mainController.newIntent(nextStarted(MainActivity.class));
        assertEquals(3, pages.getCurrentItem());
        assertEquals(3, tabs.getSelectedTabPosition());
    }

    @Test
    public void wrongOrUsedCodeShowsTheServerMessageAndStaysLoggedOut() throws Exception {
        String mobile = mobile("3002");
        MobileLoginActivity phone = phoneScreen(mobile);
        String code = lastCode(mobile);
        // Changes only the first digit: 9 becomes 0 and any other digit goes up by one, so 4821
        // gives 5821.
        String wrong = code.charAt(0) == '9' ? "0" + code.substring(1) : (char) (code.charAt(0) + 1) + code.substring(1);

        ((EditText) phone.findViewById(R.id.et_code)).setText(wrong);
        phone.findViewById(R.id.bt_login).performClick();
        TestServer.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(phone.isFinishing());
        assertFalse(UserConstant.isLogin);
        // A failed login leaves the stored token as an empty string.
        assertEquals("", JK724Utils.getToken());

        // The right code logs in once; the same code again is refused.
        ((EditText) phone.findViewById(R.id.et_code)).setText(code);
        phone.findViewById(R.id.bt_login).performClick();
        TestServer.waitUntil(phone::isFinishing);
        // Logging out clears the session so the reuse attempt below starts logged out.
        JK724Utils.outLogin();

        // A fresh screen with no new code sent, so the server still holds the code just used.
        MobileLoginActivity again = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        ((EditText) again.findViewById(R.id.et_mobile)).setText(mobile);
        ((EditText) again.findViewById(R.id.et_code)).setText(code);
        again.findViewById(R.id.bt_login).performClick();
        TestServer.waitUntil(() -> "验证码已使用，请重新获取".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(again.isFinishing());
        assertFalse(UserConstant.isLogin);
        assertEquals("", JK724Utils.getToken());
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() throws Exception {
        MobileLoginActivity phone = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        // Code count before the click; no new entry may appear afterwards.
        int codesBefore = TestServer.get().state.smsCodes.size();
        TextView send = phone.findViewById(R.id.tv_send_code);
        send.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A request would come back with the server's own message.
        Thread.sleep(300);
        TestServer.waitUntil(() -> true);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // Only the toast from the local check was shown.
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals(codesBefore, TestServer.get().state.smsCodes.size());
        assertTrue(send.isEnabled());
    }

    @Test
    public void newWechatAccountBindsAPhoneThenLogsInDirectly() throws Exception {
        String mobile = mobile("3003");
        // nanoTime makes the code unique per run, so no earlier binding matches it.
        String wxCode = "wx-login-test-" + System.nanoTime();
        wechatCodes.add(wxCode);
        // The controller is kept so this screen can later be paused, stopped and destroyed.
        ActivityController<LoginActivity> first = Robolectric.buildActivity(LoginActivity.class).setup();
        LoginActivity login = first.get();

        // Robolectric has no WeChat: the app says so and sends nothing.
        login.findViewById(R.id.ll_wx_login).performClick();
        assertEquals("请先安装微信客户端", ShadowToast.getTextOfLatestToast());

        // WeChat's answer, as WXEntryActivity posts it.
        postWechatCode(wxCode);
        // An unknown WeChat account makes the login screen start the phone screen for a result so
        // a phone can be bound.
        Intent bindIntent = waitForResultIntent(login);
        MobileLoginActivity bind = Robolectric.buildActivity(MobileLoginActivity.class, bindIntent).setup().get();
        assertEquals("绑定手机号", ((TextView) bind.findViewById(R.id.tv_title)).getText().toString());
        assertFalse(UserConstant.isLogin);

        ((EditText) bind.findViewById(R.id.et_mobile)).setText(mobile);
        TextView send = bind.findViewById(R.id.tv_send_code);
        send.performClick();
        TestServer.waitUntil(() -> !send.isEnabled());
        assertEquals("2", TestServer.get().state.smsCodes.get(mobile).sendType);
        ((EditText) bind.findViewById(R.id.et_code)).setText(lastCode(mobile));
        bind.findViewById(R.id.bt_login).performClick();
        TestServer.waitUntil(bind::isFinishing);

        State.User user = TestServer.get().state.findUserByMobile(mobile);
        // The binding for wxCode now points at the user created for the bound phone.
        assertEquals(Integer.valueOf(user.userId), TestServer.get().state.findBindingByCode(wxCode).userId);
        assertEquals(user, TestServer.get().state.userByToken(JK724Utils.getToken()));
        assertTrue(UserConstant.isLogin);
        // The bound phone closes the login screen, which then hears no more WeChat answers.
        shadowOf(login).receiveResult(bindIntent, Activity.RESULT_OK, new Intent());
        assertTrue(login.isFinishing());
        first.pause().stop().destroy();
        // The login's user-level request is answered before the logout, as a person is slower.
        Object appModel = ReflectionHelpers.getField(RuntimeEnvironment.getApplication(), "mModel");
        TestServer.waitUntil(() -> !(Boolean) ReflectionHelpers.getField(appModel, "isGetting"));

        // Logged out, the same WeChat account logs in with no binding.
        JK724Utils.outLogin();
        LoginActivity second = Robolectric.buildActivity(LoginActivity.class).setup().get();
        postWechatCode(wxCode);
        // A known binding logs in straight away: the screen finishes without starting the bind
        // screen for a result.
        TestServer.waitUntil(second::isFinishing);
        assertNull(shadowOf(second).getNextStartedActivityForResult());
        assertEquals(user, TestServer.get().state.userByToken(JK724Utils.getToken()));
        assertTrue(UserConstant.isLogin);
    }

    /**
     * Any login screen registered on the default EventBus receives this message carrying the
     * provider code.
     */
    private static void postWechatCode(String code) {
        LoginMessage message = new LoginMessage();
        message.setProviderCode(code);
        EventBus.getDefault().post(message);
    }

    /**
     * Polls until the activity has started something for a result; the one-element array carries
     * the intent out of the lambda, which can only capture effectively final locals.
     */
    private static Intent waitForResultIntent(Activity activity) {
        Intent[] found = new Intent[1];
        TestServer.waitUntil(() -> {
            ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
            if (next != null) {
                found[0] = next.intent;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The phone login screen after a code was sent to the mobile. */
    private static MobileLoginActivity phoneScreen(String mobile) {
        MobileLoginActivity phone = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        ((EditText) phone.findViewById(R.id.et_mobile)).setText(mobile);
        TextView send = phone.findViewById(R.id.tv_send_code);
        send.performClick();
        TestServer.waitUntil(() -> !send.isEnabled());
        return phone;
    }

    private static Intent nextStarted(Class<? extends Activity> type) {
        // Takes and consumes the next intent started from the application context and checks its
        // target class.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** What the phone received: the stand-in's stub-only SMS route. */
    private static String lastCode(String mobile) throws Exception {
        // Asks the test server's SMS route for the last code sent to mobile and reads the code
        // field of the JSON reply as UTF-8.
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.get().url() + "/stub/sms/last?mobile=" + mobile).openConnection();
        try (InputStreamReader in = new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject().get("code").getAsString();
        } finally {
            // The connection is closed whether or not reading succeeds.
            c.disconnect();
        }
    }
}
