/*
 * Shows the lead pages as full-screen images in a ViewPager and shows the start view once the last
 * page is selected. The adapter creates an ImageView for a page when the pager asks for it and
 * removes it when the pager lets it go.
 */
package com.jk724.health.view.main;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.base.BaseActivity;

/**
 * 引导页: swipe through the lead pages; the start button on the last page opens the main screen.
 */
@Route(path = "/main/lead")
public class AppLeadActivity extends BaseActivity {

    @BindView(R.id.vp_leader)
    ViewPager vpLeader;
    @BindView(R.id.tv_goStart)
    TextView tvGoStart;

    /**
     * The array order is the swipe order, and its length sets both the page count and which
     * position counts as last.
     */
    private int[] pages = {R.drawable.lead_page_one, R.drawable.lead_page_two, R.drawable.lead_page_three};

    /**
     * Nothing is injected here.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_lead);
        ButterKnife.bind(this);
        vpLeader.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself, so an identity comparison is
                // enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mContext);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(pages[position]);
                // The view must be added to the container here; the pager keeps only the returned
                // object.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Without this removal, pages swiped far away would stay inside the pager.
                container.removeView((View) object);
            }
        });
        vpLeader.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // With three pages the start view shows only at position 2 and hides again if the user
            // swipes back.
            @Override
            public void onPageSelected(int position) {
                //最后一页显示开始按钮
                tvGoStart.setVisibility(position == pages.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Opens the main screen on its home tab and finishes, so back does not return to the lead
     * pages.
     */
    public void onViewClicked() {
        RouterHelper.jumpToMain("home");
        finish();
    }
}
