/*
 * Drives the app from the splash screen to the home tab under Robolectric. The test grants two
 * permissions, answers the splash's permission request, lets two seconds of main-looper time pass,
 * and then builds MainActivity from the intent the splash started. TestServer.waitUntil holds it
 * until the tabs, the quick buttons and the first tab's products have data. It then prints them
 * and saves pictures of the splash and home screens through picture().
 */
package com.jk724.health;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jk724.health.data.bean.ProductAble;
import com.jk724.health.view.home.ProductListFragment;
import com.jk724.health.view.main.AppStartActivity;
import com.jk724.health.view.main.MainActivity;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command (not part of the test run): the launcher under Robolectric against
 * the stand-in server, through the splash to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // The first TestServer.get() starts the server and points the app at it.
        System.out.println("stand-in server: " + TestServer.get().url());
        String[] permissions = {android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
        AppStartActivity splash = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        picture(splash, "1-splash");
        // The permissions are granted in the shadow application first, so later permission checks
        // agree with the result handed to the splash.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
        splash.onRequestPermissionsResult(1, permissions, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Advances the main looper's clock by 2 s, so anything posted with a delay of up to 2 s
        // runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // This is null if the splash started nothing, and the next line would then throw.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("reached: " + next.getComponent().getClassName());
        Activity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        ViewPager tabs = main.findViewById(R.id.vp_home_product);
        RecyclerView buttons = main.findViewById(R.id.rlv_function);
        // waitUntil runs the main looper for up to 10 s and throws AssertionError if the condition
        // never holds.
        TestServer.waitUntil(() -> tabs.getAdapter().getCount() > 0 && buttons.getAdapter().getItemCount() > 0);
        // Assumes the adapter's page 0 is a ProductListFragment.
        ProductListFragment first = (ProductListFragment) tabs.getAdapter().instantiateItem(tabs, 0);
        BaseQuickAdapter<?, ?> products = (BaseQuickAdapter<?, ?>) ((RecyclerView) first.getView().findViewById(R.id.recycler_products_fragment)).getAdapter();
        // A second wait follows, because the product list loads only after its fragment exists.
        TestServer.waitUntil(() -> products.getData().size() > 0);

        System.out.println("Home tab:");
        System.out.println("  quick buttons: " + buttons.getAdapter().getItemCount());
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getAdapter().getCount(); i++) {
            titles.append(tabs.getAdapter().getPageTitle(i)).append(' ');
        }
        System.out.println("  product categories: " + titles.toString().trim());
        for (Object p : products.getData()) {
            System.out.println("  " + tabs.getAdapter().getPageTitle(0) + ": " + ((ProductAble) p).getProductName()
                    + "  ¥" + ((ProductAble) p).getProductPrice());
        }
        // Waits until every loading image view has its picture, so the screenshot shows the
        // images.
        TestServer.waitUntil(() -> TestServer.imagesShown(main.getWindow().getDecorView()));
        picture(main, "2-main-home");
    }

    private static void picture(Activity activity, String name) throws Exception {
        // Lets pending layout run first. A zero-size decor view writes no file and gives no error.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        if (root.getWidth() == 0 || root.getHeight() == 0) {
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Fresco's fade-in starts at an image's first draw: draw again once it has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        root.draw(new Canvas(bitmap));
        // The folder is relative to the working directory, and a file with the same name is
        // overwritten.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: target/screens/" + name + ".png");
    }
}
