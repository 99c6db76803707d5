/*
 * Starts the main activity against the stub server and checks what its tabs fetch and show. On the
 * home tab that is the buttons, product categories and banner; on the college tab, the course
 * lists and banner. It also checks the update dialog that a newer app version on the server brings
 * up. Helpers find a tab's fragment, collect the texts of row views, wait for the update dialog,
 * and gather every visible TextView's text in a dialog so wording can be checked without knowing
 * the layout. Versions the tests add to server state start with 9., and the @After hook removes
 * them.
 */
package com.jk724.health.view.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.common.ui.A_CustomAlertDialog;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.h5brige.WebViewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jk724.health.data.bean.ProductAble;
import com.jk724.health.view.college.CollegeFragment;
import com.jk724.health.view.home.HomeFragment;
import com.jk724.health.view.home.ProductListFragment;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @After
    public void dropAddedVersions() {
        // Removes the versions the tests add, all of which start with 9., so later tests see the
        // seed's latest version again.
        TestServer.get().state.appVersions.removeIf(v -> v.versionNo.startsWith("9."));
    }

    private static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Returns the first fragment of the given type that the fragment manager holds; a tab that was
     * never added fails the test with an AssertionError naming the type.
     */
    private static <T extends Fragment> T tab(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * Reads the TextView with the given id from each direct child, in child order; every child
     * must contain such a TextView, or the lookup or cast fails.
     */
    private static List<String> texts(ViewGroup group, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            out.add(((TextView) group.getChildAt(i).findViewById(id)).getText().toString());
        }
        return out;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a window that shows: Fresco fetches what it shows
    public void homeTabShowsServerButtonsAndFirstCategoryProducts() {
        MainActivity main = startMain();
        HomeFragment home = tab(main, HomeFragment.class);
        View view = home.getView();

        RecyclerView buttons = view.findViewById(R.id.rlv_function);
        // The button list is complete once it holds one item per navigation entry in the server
        // state.
        TestServer.waitUntil(() -> buttons.getAdapter().getItemCount() == TestServer.get().state.navigations.size());

        ViewPager products = view.findViewById(R.id.vp_home_product);
        TestServer.waitUntil(() -> products.getAdapter().getCount() > 0);
        assertEquals("新品上架", products.getAdapter().getPageTitle(0).toString());
        assertEquals("营养保健", products.getAdapter().getPageTitle(1).toString());
        // Asks the adapter for the page-0 fragment, whose grid holds the first category's
        // products.
        ProductListFragment first = (ProductListFragment) products.getAdapter().instantiateItem(products, 0);
        RecyclerView grid = first.getView().findViewById(R.id.recycler_products_fragment);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        // The product list fills asynchronously; the names are compared only after at least one
        // item has arrived, and the expected list fixes both content and order.
        TestServer.waitUntil(() -> adapter.getData().size() > 0);
        List<String> names = new ArrayList<>();
        for (Object p : adapter.getData()) {
            names.add(((ProductAble) p).getProductName());
        }
        assertEquals(List.of("复合维生素片 100片", "智能体脂秤", "益生菌固体饮料 30袋"), names);

        LinearLayout managers = view.findViewById(R.id.ll_home_managers);
        TestServer.waitUntil(() -> managers.getChildCount() > 0);

        // The screen stays up until the pictures have come from the server and been decoded.
        ViewPager banner = (ViewPager) ((ViewGroup) view.findViewById(R.id.banner_home)).getChildAt(0);
        // The banner is the first child of the banner container, read as a ViewPager; its pages
        // appear only after the banner data arrives.
        TestServer.waitUntil(() -> banner.getChildCount() > 0 && TestServer.imagesShown(view));
        // A tapped advert opens its url.
        ((LoaderImageView) banner.getChildAt(0)).performClick();
        // The tap starts a WebViewActivity whose weburl extra is the advert's link, built on the
        // stub server's base url.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(TestServer.get().url() + "/classify/productlist?saleCategoryId=1", next.getStringExtra("weburl"));
    }

    @Test
    public void collegeTabShowsServerCourses() {
        MainActivity main = startMain();
        CollegeFragment college = tab(main, CollegeFragment.class);
        LinearLayout recommanded = college.getView().findViewById(R.id.ll_college_recommand);
        TestServer.waitUntil(() -> recommanded.getChildCount() > 0);
        // The recommended list is checked both ways: one course must be in it and a second must
        // not.
        List<String> titles = texts(recommanded, R.id.tv_home_recommend_title);
        assertTrue(titles.contains("营养师入门：认识七大营养素"));
        assertFalse("a dealer course among the recommended", titles.contains("经销商必修：健康产品的正确推荐"));

        LinearLayout live = college.getView().findViewById(R.id.ll_college_live);
        TestServer.waitUntil(() -> live.getChildCount() > 0);
        // The live list is compared as a whole, so extra entries or a different order fail.
        assertEquals(List.of("直播：春季养肝吃什么", "直播：跑步膝盖保护"), texts(live, R.id.tv_home_recommend_title));

        ViewPager banner = (ViewPager) ((ViewGroup) college.getView().findViewById(R.id.banner_college)).getChildAt(0);
        TestServer.waitUntil(() -> banner.getChildCount() > 0);
        // Tapping the first banner page opens the course's page under the stub server's url.
        banner.getChildAt(0).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TestServer.get().url() + "/health-college/course-details/301", next.getStringExtra("weburl"));
    }

    @Test
    public void aRecreatedMainLeavesOnlyItsOwnReceiver() {
        // recreate destroys the first instance and builds a second one; had the destroyed instance
        // kept its MainReceiver registered, the count below would be 2.
        Robolectric.buildActivity(MainActivity.class).setup().recreate();
        long receivers = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof MainActivity.MainReceiver).count();
        assertEquals(1, receivers);
    }

    @Test
    public void forcedVersionShowsADialogThatCannotBeDismissed() {
        // setLatestAppVersion takes the version, whether updating is forced, and the message the
        // dialog shows.
        TestServer.get().state.setLatestAppVersion("9.0.0", true, "必须升级");
        startMain();
        Dialog dialog = updateDialog();
        assertTrue(ShadowDialogText.of(dialog).contains("必须升级"));
        assertTrue(ShadowDialogText.of(dialog).contains("立即升级"));
        // ShadowDialogText skips TextViews that are not VISIBLE, so a put-off button that is only
        // hidden counts as absent here.
        assertFalse(ShadowDialogText.of(dialog).contains("暂不升级"));
        // Back is sent straight to the dialog; a forced update must stay on screen.
        dialog.onBackPressed();
        assertTrue("back closed a forced update", dialog.isShowing());
    }

    @Test
    public void optionalVersionOffersToPutItOff() {
        TestServer.get().state.setLatestAppVersion("9.0.0", false, "可选升级");
        startMain();
        Dialog dialog = updateDialog();
        assertTrue(ShadowDialogText.of(dialog).contains("可选升级"));
        assertTrue(ShadowDialogText.of(dialog).contains("去升级"));
        // For an optional version, back dismisses the dialog.
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void updateDownloadsTheReleaseAndHandsItToTheInstaller() throws Exception {
        TestServer.get().state.setLatestAppVersion("9.0.0", false, "可选升级");
        MainActivity main = startMain();
        updateDialog().findViewById(R.id.tv_alert_right).performClick(); // 去升级

        // The download finishes asynchronously, after which a support AlertDialog is shown; the
        // poll waits until that dialog is the latest one and is showing.
        TestServer.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog done = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ShadowDialogText.of(done).contains("下载完成"));
        done.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); // 安装
        // Runs pending main-looper work, so anything the click posted has run before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The apk is handed over as a content uri, and reading it through the activity's content
        // resolver must return the bytes the server served.
        assertEquals("content", install.getData().getScheme());
        try (InputStream in = main.getContentResolver().openInputStream(install.getData())) {
            // The server state keeps the release body as a string keyed by its path; its UTF-8
            // bytes are what the download must have written.
            String release = TestServer.get().state.releases.get("/APP/Android/release/4.0.0/app-release.apk");
            assertArrayEquals(release.getBytes(StandardCharsets.UTF_8), in.readAllBytes());
        }
    }

    private static Dialog updateDialog() {
        // A one-element array holds the result because the lambda can only capture an effectively
        // final local.
        Dialog[] found = new Dialog[1];
        TestServer.waitUntil(() -> {
            // If several custom dialogs are showing, the last one in the shown list wins.
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof A_CustomAlertDialog && d.isShowing()) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** All the text a dialog shows. */
    static final class ShadowDialogText {
        /**
         * Walks the dialog window's view tree from the decor view and puts a newline after each
         * text, so a contains check can match any single text.
         */
        static String of(Dialog dialog) {
            StringBuilder out = new StringBuilder();
            collect(dialog.getWindow().getDecorView(), out);
            return out.toString();
        }

        /**
         * Depth-first, in child order; only the TextView's own visibility is checked, so text
         * inside a hidden parent is still collected.
         */
        private static void collect(View view, StringBuilder out) {
            if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
                out.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    collect(((ViewGroup) view).getChildAt(i), out);
                }
            }
        }
    }
}
