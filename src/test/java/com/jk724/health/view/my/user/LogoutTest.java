/*
 * Checks the two ways the app drops a login: the title bar's right button on PersonalDataActivity,
 * and a server that no longer knows the token. In each case the login flag, the stored token and
 * the user info must end up empty. Selecting tab 3 of MainActivity must then start LoginActivity
 * with source 3. nextStarted reads the next started activity from the application's shadow and
 * asserts its class.
 */
package com.jk724.health.view.my.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.view.login.LoginActivity;
import com.jk724.health.view.main.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubserver.State;

/** Logging out from 个人资料, and the logout the app does itself when the server no longer knows its token. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    private static final int USER = 10001;

    @Test
    public void logoutFromPersonalDataForgetsTheLogin() {
        TestServer.loginAs(USER);
        PersonalDataActivity personal = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();

        // The title bar's right button logs out.
        personal.findViewById(R.id.tv_right).performClick();

        assertEquals("已退出登录！", ShadowToast.getTextOfLatestToast());
        assertTrue(personal.isFinishing());
        assertFalse(UserConstant.isLogin);
        assertEquals("", JK724Utils.getToken());
        assertEquals("", JK724Utils.getUserInfo());
        // Logout returns to MainActivity with index 0.
        Intent home = nextStarted(MainActivity.class);
        assertEquals(0, home.getIntExtra("index", -1));

        // Back on the main screen the cart asks for login again.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        ((TabLayout) main.findViewById(R.id.tl_navigetion_bar)).getTabAt(3).select();
        assertEquals(3, nextStarted(LoginActivity.class).getIntExtra("source", 0));
    }

    @Test
    public void unauthorizedAnswerLogsTheAppOut() {
        // loginAs answers with the session token; removing it from sessions makes it unknown to
        // the server.
        String token = TestServer.loginAs(USER);
        State state = TestServer.get().state;
        synchronized (state) {
            state.sessions.remove(token);
        }

        // The 我的 tab asks for the user centre with the token the server no longer knows.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TabLayout tabs = main.findViewById(R.id.tl_navigetion_bar);
        // Selecting tab 4 sends that request, and the failed answer makes the app log itself out.
        tabs.getTabAt(4).select();
        TestServer.waitUntil(() -> !UserConstant.isLogin);
        assertEquals("", JK724Utils.getToken());
        assertEquals("", JK724Utils.getUserInfo());

        // Earlier starts are cleared so the check sees only the one that tab 3 causes.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        tabs.getTabAt(3).select();
        assertEquals(3, nextStarted(LoginActivity.class).getIntExtra("source", 0));
    }

    /**
     * Fails if nothing was started or if another activity was started; returns the intent so its
     * extras can be read.
     */
    private static Intent nextStarted(Class<? extends Activity> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }
}
