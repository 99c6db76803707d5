package com.jk724.health;

import android.app.Activity;
import android.os.Bundle;
import androidx.test.platform.app.InstrumentationRegistry;
import butterknife.internal.DebouncingOnClickListener;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.data.JKApplication;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import org.robolectric.TestLifecycleApplication;

/**
 * Application of every Robolectric test: JKApplication pointed at the stand-in server, plus an
 * ARouter reset after each test, since Robolectric keeps one class loader per SDK and ARouter's
 * static state would leak between tests.
 */
public class TestJKApplication extends JKApplication implements TestLifecycleApplication {
    private final List<Activity> screens = new ArrayList<>();

    @Override
    public void onCreate() {
        TestServer.get();
        // A device has a native library folder; Robolectric leaves it null, and Fresco's SoLoader
        // needs one at start.
        getApplicationInfo().nativeLibraryDir = getCacheDir().getAbsolutePath();
        super.onCreate();
        // RouterHelper initialises ARouter once per class loader; after afterTest's reset ARouter
        // needs this test's Application.
        ARouter.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                screens.add(activity);
            }

            @Override public void onActivityStarted(Activity activity) {}

            @Override public void onActivityResumed(Activity activity) {}

            @Override public void onActivityPaused(Activity activity) {}

            @Override public void onActivityStopped(Activity activity) {}

            @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override public void onActivityDestroyed(Activity activity) {}
        });
    }

    @Override public void beforeTest(Method method) {}

    @Override public void prepareTest(Object test) {}

    @Override
    public void afterTest(Method method) {
        // Leaving the app destroys its screens, whose presenters then drop the requests still on
        // their way. A test's screens go the same way, so that no answer lands in the next test,
        // which shares this main looper.
        for (int i = screens.size() - 1; i >= 0; i--) {
            if (!screens.get(i).isDestroyed()) {
                InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(screens.get(i));
            }
        }
        // The login flag is static; each test starts logged out, as its fresh preferences are.
        UserConstant.outLogin();
        // ButterKnife's click guard is static and re-enabled only when the main looper runs again;
        // a test ending right after a click must not leave the next test's clicks blocked.
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }
}
