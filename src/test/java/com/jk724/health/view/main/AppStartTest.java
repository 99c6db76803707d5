/*
 * Drives the splash activity under Robolectric against the stub server. In the first test both
 * requested permissions are granted, and the main screen must open only after two seconds of
 * main-looper time, with the server's view configuration already in the app's view map. In the
 * second test one permission is denied, and the splash must finish without opening anything. Both
 * tests touch JKApplication state that outlives a single test, so each one cleans up or waits for
 * pending work to land.
 */
package com.jk724.health.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import com.jk724.health.TestServer;
import com.jk724.health.data.JKApplication;
import java.time.Duration;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubserver.State;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The two permissions the splash is expected to request; the same array is passed back as the
     * permission result.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Removes the view configuration the first test adds to the server state, so later tests
     * reading the same TestServer state don't see it.
     */
    @After
    public void clearViewConfig() {
        TestServer.get().state.viewConfigurations.clear();
    }

    @Test
    public void grantedStartOpensMainAfterTwoSecondsWithServerViewMap() {
        State.ViewConfig config = new State.ViewConfig();
        config.name = "product-details";
        config.isNative = false;
        TestServer.get().state.viewConfigurations.add(config);

        ActivityController<AppStartActivity> controller = Robolectric.buildActivity(AppStartActivity.class).setup();
        AppStartActivity splash = controller.get();
        assertSame(splash, JKApplication.currentActivity());
        // Nothing granted yet: the app asks for both permissions.
        assertEquals(PERMISSIONS.length, shadowOf(splash).getLastRequestedPermission().requestedPermissions.length);
        // Drains any activity the splash started during setup, so the later checks see only what
        // follows the permission result.
        shadowOf(splash).getNextStartedActivity();
        TestServer.waitUntil(() -> JKApplication.getApp().getView_maps().containsKey("product-details"));
        // The entry was added with isNative false, and the map stores that flag as a Boolean.
        assertEquals(Boolean.FALSE, JKApplication.getApp().getView_maps().get("product-details"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMISSIONS);
        splash.onRequestPermissionsResult(1, PERMISSIONS, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // 1900 ms is just under the two-second delay: nothing has been started yet and the splash
        // is still alive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertFalse(splash.isFinishing());

        // Another 200 ms brings the clock to 2100 ms, past the delay, so the start of the main
        // screen and the finish of the splash have both run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the splash opened nothing", next);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deniedPermissionFinishesWithoutMain() {
        Map<String, Boolean> noMap = JKApplication.getApp().getView_maps();
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        shadowOf(splash).getNextStartedActivity();
        // One denial is enough to end the splash, even though the second permission is granted.
        splash.onRequestPermissionsResult(1, PERMISSIONS, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_GRANTED});
        // Three seconds is longer than the delay the granted path uses, so a late start of the
        // main screen would have shown up by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The view map's answer is tied to no screen: it lands here, not over the next test's map.
        TestServer.waitUntil(() -> JKApplication.getApp().getView_maps() != noMap);
    }
}
