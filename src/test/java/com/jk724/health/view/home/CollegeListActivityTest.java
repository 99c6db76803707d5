/*
 * Robolectric tests for the college screens, backed by the test server. One walks from the tag
 * pager of CollegeListActivity to a course row, feeds the started intent into
 * CourseDetailsActivity, and checks the loaded text and the video path set when play is tapped.
 * The other opens OutCollegeActivity and checks that its back arrow finishes it. Each view that
 * fills from the network is awaited with TestServer.waitUntil before it is asserted on, since data
 * arrives after setup returns.
 */
package com.jk724.health.view.home;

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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;
import com.jk724.health.R;
import com.jk724.health.TestServer;
import com.jk724.health.view.college.CourseDetailsActivity;
import com.jk724.health.view.college.OutCollegeActivity;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// Tall enough for every course row to be laid out.
@Config(qualifiers = "h1600dp")
public class CollegeListActivityTest {

    @Test
    public void coursesByTagAndACoursesDetailPlaysItsVideo() {
        CollegeListActivity a = Robolectric.buildActivity(CollegeListActivity.class).setup().get();
        ViewPager pager = a.findViewById(R.id.viewpage_college);
        // Five tags are expected; only positions 0 and 3 are checked by title.
        TestServer.waitUntil(() -> pager.getAdapter().getCount() == 5);
        assertEquals("全部", pager.getAdapter().getPageTitle(0).toString());
        assertEquals("运动健身", pager.getAdapter().getPageTitle(3).toString());
        pager.setCurrentItem(3);
        // The fourth tab's fragment is asked for, and its view is polled until the first course
        // title appears.
        Fragment f = (Fragment) pager.getAdapter().instantiateItem(pager, 3);
        TestServer.waitUntil(() -> f.getView() != null && findText(f.getView(), R.id.tv_course_title, "办公室十分钟拉伸") != null);
        // texts gathers every tv_course_title in the page, so this checks both which courses the
        // tag holds and their order.
        assertEquals(List.of("办公室十分钟拉伸", "中老年人如何安全健走", "直播：跑步膝盖保护"), texts(f.getView(), R.id.tv_course_title));

        click(rowOf(findText(f.getView(), R.id.tv_course_title, "办公室十分钟拉伸")));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The tapped row passes course id 305 as a long extra; a missing extra gives the default 0
        // and fails the equality.
        assertEquals(305L, next.getLongExtra("id", 0));

        // The same intent starts the details screen, so it loads course 305.
        CourseDetailsActivity details = Robolectric.buildActivity(CourseDetailsActivity.class, next).setup().get();
        TextView introduction = details.findViewById(R.id.tv_course_introduction);
        // The introduction stays empty until the details reply arrives.
        TestServer.waitUntil(() -> introduction.getText().length() > 0);
        assertEquals("适合久坐人群的十分钟拉伸。", introduction.getText().toString());
        assertEquals("讲师：陈教练", ((TextView) details.findViewById(R.id.tv_course_lecturer)).getText().toString());
        VideoView video = details.findViewById(R.id.vv_course);
        click(details.findViewById(R.id.iv_course_play));
        // Tapping play sets the video path only after a request, so the shadow's path is polled
        // until set; it must be the server base URL plus the vod route for course 305.
        TestServer.waitUntil(() -> shadowOf(video).getVideoPath() != null);
        assertEquals(TestServer.get().url() + "/stub/vod/vod305", shadowOf(video).getVideoPath());
    }

    @Test
    public void theCollegeOpenedFromMyHasABackArrow() {
        OutCollegeActivity a = Robolectric.buildActivity(OutCollegeActivity.class).setup().get();
        LinearLayout recommanded = a.findViewById(R.id.ll_college_recommand);
        // Waiting for recommended rows lets the first load finish before the back arrow is tapped.
        TestServer.waitUntil(() -> recommanded.getChildCount() > 0);
        View back = a.findViewById(R.id.iv_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        click(back);
        // The back arrow must finish this activity.
        assertTrue(a.isFinishing());
    }
}
