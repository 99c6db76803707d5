/*
 * Robolectric test that starts the main screen, finds its discover fragment among the support
 * fragments, and checks that the category pager and each page's article list come from the test
 * server. The page helper selects a pager position, asks the adapter for that position's fragment,
 * and polls TestServer.waitUntil until a known title is drawn, because the lists fill in from
 * network replies after setup. A tap on an article row is then read back as the next started
 * intent, whose weburl extra must point at the server's article page.
 */
package com.jk724.health.view.found;

import static com.jk724.health.dietitian.HealthFixtures.click;
import static com.jk724.health.dietitian.HealthFixtures.findText;
import static com.jk724.health.dietitian.HealthFixtures.rowOf;
import static com.jk724.health.dietitian.HealthFixtures.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.h5brige.WebViewActivity;
import com.jk724.health.view.main.MainActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// Tall enough for every article row to be laid out.
@Config(qualifiers = "h1600dp")
public class FoundFragmentTest {

    /**
     * Returns the root view of the fragment at position once a row titled someTitle exists in it,
     * so callers only ever see a page whose rows have loaded.
     */
    private static View page(ViewPager pager, int position, String someTitle) {
        pager.setCurrentItem(position);
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, position);
        TestServer.waitUntil(() -> f.getView() != null && findText(f.getView(), R.id.tv_artical_list_title, someTitle) != null);
        return f.getView();
    }

    @Test
    public void discoverTabListsTheServersArticlesPerCategoryAndATapOpensTheArticle() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FoundFragment found = null;
        // The last FoundFragment among the activity's fragments is kept; if none is attached,
        // found stays null and the findViewById below throws a NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FoundFragment) {
                found = (FoundFragment) f;
            }
        }
        ViewPager pager = found.getView().findViewById(R.id.viewpage_found);
        // Category tabs arrive from the server after setup, so the count is polled rather than
        // read at once, and exactly three categories are expected.
        TestServer.waitUntil(() -> pager.getAdapter().getCount() == 3);
        assertEquals("营养", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("运动", pager.getAdapter().getPageTitle(1).toString());
        assertEquals("母婴", pager.getAdapter().getPageTitle(2).toString());

        View nutrition = page(pager, 0, "减盐小妙招");
        assertEquals(List.of("一天该喝多少水", "控糖饮食的三个误区", "减盐小妙招"), texts(nutrition, R.id.tv_artical_list_title));
        // Index 1 is the author of the second article row, in the order texts collects them.
        assertEquals("王营养", texts(nutrition, R.id.tv_author).get(1));
        View sport = page(pager, 1, "跑步前要不要拉伸");
        assertEquals(List.of("膝盖不好怎么锻炼", "跑步前要不要拉伸"), texts(sport, R.id.tv_artical_list_title));

        // A manager's article opens its page in the web view.
        click(rowOf(findText(sport, R.id.tv_artical_list_title, "膝盖不好怎么锻炼")));
        // getNextStartedActivity consumes the recorded intent, so it is read once, right after the
        // click.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("weburl");
        // The URL must start with the test server's base URL and end with the manager article path
        // for a604.
        assertTrue(url, url.startsWith(TestServer.get().url()));
        assertTrue(url, url.endsWith("/health-college/managers-article-details/a604"));
    }
}
