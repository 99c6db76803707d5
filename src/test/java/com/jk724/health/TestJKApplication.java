package com.jk724.health;

import butterknife.internal.DebouncingOnClickListener;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.data.JKApplication;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import org.robolectric.TestLifecycleApplication;

/**
 * Application of every Robolectric test: JKApplication pointed at the stand-in server, plus an
 * ARouter reset after each test, since Robolectric keeps one class loader per SDK and ARouter's
 * static state would leak between tests.
 */
public class TestJKApplication extends JKApplication implements TestLifecycleApplication {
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
    }

    @Override public void beforeTest(Method method) {}

    @Override public void prepareTest(Object test) {}

    @Override
    public void afterTest(Method method) {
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
