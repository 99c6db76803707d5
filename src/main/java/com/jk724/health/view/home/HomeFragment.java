/*
 * Home screen view driven by HomePresenter under BaseFragment's hook order: initView sets up
 * adapters, listeners and the product pager; setupActivityComponent injects, attaches and
 * initializes the presenter; and initData asks the presenter for each section. The presenter
 * answers through the HomeContract.View setters, each of which fills one section and ignores,
 * clears or hides it on missing data. Click listeners read state that the setters or views keep,
 * such as sportUrl and the briefing's current URL, and open targets through RouterHelper.
 */
package com.jk724.health.view.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.support.bean.AdvertResult;
import com.jk724.health.common.net.support.bean.BriefingResponse;
import com.jk724.health.common.net.support.bean.ClassifyNavigationResult;
import com.jk724.health.common.net.support.bean.CourseResult;
import com.jk724.health.common.net.support.bean.HealthCollegeResponce;
import com.jk724.health.common.net.support.bean.ManagerRecResponce;
import com.jk724.health.common.net.support.bean.SportInfoResponse;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.AutoRedTextView;
import com.jk724.health.common.ui.BannerLayout;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.common.ui.functionbutton.FunctionButtons;
import com.jk724.health.data.AppComponent;
import com.jk724.health.data.bean.ArticalAble;
import com.jk724.health.data.bean.FunctionAble;
import com.jk724.health.data.home.HomePresenter;
import com.jk724.health.data.inject.DaggerHomeComponent;
import com.jk724.health.view.common.adapter.HomeRecommendArticalAdapter;
import com.jk724.health.view.common.base.BaseFragment;

import java.util.List;

import javax.inject.Inject;

/**
 * 首页：Banner、快捷按钮、快报、运动卡片、文章推荐、推荐健康管家、推荐课程和商品分类列表
 */
public class HomeFragment extends BaseFragment implements HomeContract.View {

    /**
     * Shadows BaseFragment's mPresenter; every call in this class, including the detach in
     * onDestroy, goes through this field.
     */
    @Inject
    HomePresenter mPresenter;

    @BindView(R.id.banner_home)
    BannerLayout bannerHome;
    @BindView(R.id.fb_home)
    FunctionButtons fbHome;
    @BindView(R.id.ll_home_briefing)
    LinearLayout llHomeBriefing;
    @BindView(R.id.artv_home_briefing)
    AutoRedTextView artvHomeBriefing;
    @BindView(R.id.tv_home_sport)
    TextView tvHomeSport;
    @BindView(R.id.rlv_home_artical)
    RecyclerView rlvHomeArtical;
    @BindView(R.id.ll_home_managers)
    LinearLayout llHomeManagers;
    @BindView(R.id.ll_home_courses)
    LinearLayout llHomeCourses;
    @BindView(R.id.tl_home_product)
    TabLayout tlHomeProduct;
    @BindView(R.id.vp_home_product)
    ViewPager vpHomeProduct;

    /**
     * Height of the main pager, given by MainActivity before the view exists; the product pages
     * take it so their lists can fill the screen.
     */
    private int height;
    private HomePagerAdapter pagerAdapter;
    private HomeRecommendArticalAdapter articalAdapter;
    /**
     * Link of the sport card, set by setPCardShow; taps do nothing while it is null or empty.
     */
    private String sportUrl;

    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // A height of 0, the default when setHeight was never called, keeps the height given by
        // the layout.
        if (height > 0) {
            vpHomeProduct.getLayoutParams().height = height;
        }
        bannerHome.setImageLoader(new BannerLayout.ImageLoader() {
            @Override
            public void displayImage(android.content.Context context, String path, LoaderImageView imageView) {
                ImageLoaderUtils.getInstance().loadImage(path, imageView, "");
            }
        });
        rlvHomeArtical.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        rlvHomeArtical.setAdapter(articalAdapter = new HomeRecommendArticalAdapter());
        articalAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // getItem reads the adapter's current data, so the URL matches the row even after
                // setNewData replaced the list.
                RouterHelper.openUrl(articalAdapter.getItem(position).getUrl());
            }
        });
        llHomeBriefing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link is whatever getCurrentUrl returns at tap time rather than a stored
                // value; an empty one is ignored.
                String url = artvHomeBriefing.getCurrentUrl();
                if (!TextUtils.isEmpty(url)) {
                    RouterHelper.openUrl(url);
                }
            }
        });
        tvHomeSport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(sportUrl)) {
                    RouterHelper.openUrl(sportUrl);
                }
            }
        });
        // The child fragment manager ties the product pages to this fragment's lifecycle.
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        vpHomeProduct.setAdapter(pagerAdapter);
        // Tabs are built from the pager adapter's page titles.
        tlHomeProduct.setupWithViewPager(vpHomeProduct);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Injection has to come before attachView and init, which use the injected presenter;
        // initData runs right after this, so the presenter is ready before the first requests.
        DaggerHomeComponent.builder().appComponent(appComponent).build().inject(this);
        mPresenter.attachView(this);
        mPresenter.init();
    }

    @Override
    protected void initData() {
        getHomeData();
    }

    @Override
    public void onDestroy() {
        // Drops the requests still on their way, as the other screens do.
        mPresenter.detachView();
        // super.onDestroy then handles BaseFragment's own presenter field, which is separate from
        // the one detached above.
        super.onDestroy();
    }

    /**
     * Sends eight independent requests; each answer reaches its own setter in whatever order the
     * presenter delivers it. Being public, this can be called again to reload the screen.
     */
    public void getHomeData() {
        mPresenter.getHomeBaner();
        mPresenter.getFunctionBtn();
        mPresenter.getArticalRecommend();
        mPresenter.getBriefings();
        mPresenter.getProductNavigation();
        mPresenter.getSportInfo();
        mPresenter.getHealthManagers();
        mPresenter.getHealthCollege();
    }

    @Override
    public void setFunctionBtn(List<FunctionAble> functionAbles) {
        if (functionAbles != null) {
            fbHome.setData(functionAbles);
        }
    }

    @Override
    public void setHomeBanner(List<AdvertResult> resultBeans) {
        if (resultBeans == null) {
            return;
        }
        bannerHome.setAdverts(resultBeans);
    }

    @Override
    public void setProductNavigation(List<ClassifyNavigationResult> results) {
        if (results != null) {
            // A null list leaves the existing pages untouched.
            pagerAdapter.addData(results);
        }
    }

    @Override
    public void setBrifings(List<BriefingResponse.BriefingResult> results) {
        // An empty list hides the section just as null does.
        if (results != null && results.size() > 0) {
            llHomeBriefing.setVisibility(View.VISIBLE);
            artvHomeBriefing.setData(results);
        } else {
            llHomeBriefing.setVisibility(View.GONE);
        }
    }

    @Override
    public void setHealthManagers(ManagerRecResponce results) {
        // Old rows are removed before the null check, so a missing answer clears the section
        // instead of keeping stale managers.
        llHomeManagers.removeAllViews();
        if (results == null || results.getResult() == null) {
            return;
        }
        // Each row's listener captures its own manager, so the id opened matches the row tapped.
        for (final ManagerRecResponce.ResultBean manager : results.getResult()) {
            View item = addItem(llHomeManagers, manager.getUserPic(), manager.getUserName(), manager.getIntroduction());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterHelper.jumpToManagerHome(manager.getId());
                }
            });
        }
    }

    @Override
    public void setHealthCollege(HealthCollegeResponce result) {
        // Cleared first, as in the managers section, so a missing answer leaves the section empty.
        llHomeCourses.removeAllViews();
        if (result == null || result.getResult() == null) {
            return;
        }
        for (final CourseResult course : result.getResult()) {
            // The lecturer's name fills the description line of the row.
            View item = addItem(llHomeCourses, course.getImgUrl(), course.getTitle(), course.getLecturerName());
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterHelper.jumpToCourseDetails(course.getId());
                }
            });
        }
    }

    @Override
    public void setPCardShow(SportInfoResponse.ResultBean result) {
        // A null result hides the card, and sportUrl keeps its earlier value, which cannot be
        // reached while the card is hidden.
        if (result == null) {
            tvHomeSport.setVisibility(View.GONE);
            return;
        }
        sportUrl = result.getLinkUrl();
        tvHomeSport.setVisibility(View.VISIBLE);
        // Example: 3200 steps against a 6000 target shows "今日步数 3200 / 目标 6000".
        tvHomeSport.setText("今日步数 " + result.getTodaySteps() + " / 目标 " + result.getTargetSteps());
    }

    @Override
    public void setAritcalRecommend(List<ArticalAble> articalAbleList) {
        if (articalAbleList != null) {
            // setNewData replaces the list rather than appending to it, so reloading does not
            // duplicate articles.
            articalAdapter.setNewData(articalAbleList);
        }
    }

    /**
     * Inflates one item_home_recommend row, fills its image, title and description, appends it to
     * parent and returns it so the caller can attach a click handler.
     */
    private View addItem(ViewGroup parent, String img, String title, String desc) {
        View item = View.inflate(getActivity(), R.layout.item_home_recommend, null);
        ImageLoaderUtils.getInstance().loadImage(img, (LoaderImageView) item.findViewById(R.id.liv_home_recommend), "");
        ((TextView) item.findViewById(R.id.tv_home_recommend_title)).setText(title);
        ((TextView) item.findViewById(R.id.tv_home_recommend_desc)).setText(desc);
        parent.addView(item);
        return item;
    }
}
