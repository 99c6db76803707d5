package com.jk724.health;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jk724.health.data.JKApplication;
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
        ARouter.openDebug();
        ARouter.getInstance().destroy();
    }
}
