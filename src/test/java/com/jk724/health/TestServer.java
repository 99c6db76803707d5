package com.jk724.health;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.common.util.JK724Utils;
import java.util.function.BooleanSupplier;
import stubserver.StubServer;

/**
 * The stand-in server every test talks to: started once per test JVM on a loopback port, and the
 * app pointed at it through the jk724.api.host and jk724.download.host settings before the first
 * request is built.
 */
public final class TestServer {
    private static StubServer server;

    private TestServer() {}

    public static synchronized StubServer get() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("jk724.api.host", server.url());
            System.setProperty("jk724.download.host", server.url());
        }
        return server;
    }

    /**
     * Logs the app in as a user of the server's seed without going through the login screens (whose
     * own tests do): a server session, and the token and user stored where the app keeps them.
     */
    public static String loginAs(int userId) {
        String token;
        synchronized (get().state) {
            token = get().state.createSession(userId);
        }
        JK724Utils.saveToken(token);
        JK724Utils.saveUserInfo("{\"authToken\":\"" + token + "\",\"userInfo\":{\"userId\":" + userId + "}}");
        UserConstant.isLogin = true;
        return token;
    }

    /** Whether every image view under the view that has a picture to show has it from the server. */
    public static boolean imagesShown(View view) {
        if (view instanceof LoaderImageView && ((LoaderImageView) view).getController() != null) {
            return ((LoaderImageView) view).getHierarchy().hasImage();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (!imagesShown(((ViewGroup) view).getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /** Runs the main looper until the condition holds: network answers arrive from io threads. */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
