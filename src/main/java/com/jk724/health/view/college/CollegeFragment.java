/*
 * Fills a college screen from four independent requests that loadData starts together. They cover
 * head ads for the banner, live courses, recommended courses and a paged dealer list, and each
 * course list is built into a LinearLayout from one shared item layout. Every request goes through
 * request(), which runs it on the IO scheduler, delivers on the main thread and keeps its
 * disposable in one CompositeDisposable that onDestroy disposes. Tapping an item opens the live
 * URL or the course detail page. The dealer list grows page by page through the "more" button,
 * with dealerSkipCount as the paging state shared between calls.
 */
package com.jk724.health.view.college;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.AdvertisResponse;
import com.jk724.health.common.net.support.bean.CourseRecommandedResponce;
import com.jk724.health.common.net.support.bean.CourseResult;
import com.jk724.health.common.net.support.bean.CoursesDealerResponce;
import com.jk724.health.common.net.support.bean.CoursesLiveResponce;
import com.jk724.health.common.net.support.bean.JK724Constant;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.BannerLayout;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.base.BaseFragment;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 商学院：头部广告、直播课程、推荐课程、经销商课程（分页）
 */
public class CollegeFragment extends BaseFragment {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.banner_college)
    BannerLayout bannerCollege;
    @BindView(R.id.ll_college_live)
    LinearLayout llCollegeLive;
    @BindView(R.id.ll_college_recommand)
    LinearLayout llCollegeRecommand;
    @BindView(R.id.ll_college_dealer)
    LinearLayout llCollegeDealer;
    @BindView(R.id.tv_college_more)
    TextView tvCollegeMore;
    @BindView(R.id.tv_college_all)
    TextView tvCollegeAll;

    /**
     * Both are set in setupActivityComponent, so any request needs that call to have run first.
     */
    private NetApi netApi;
    private CompositeDisposable manager;
    /**
     * Offset of the next dealer page; the service pages by 50.
     */
    private int dealerSkipCount;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_college;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Inside the main tabs there is nothing to go back to, so the arrow is hidden;
        // OutCollegeActivity shows it again when it hosts this fragment.
        tvTitle.setText("商学院");
        ivBack.setVisibility(View.GONE);
        bannerCollege.setImageLoader(new BannerLayout.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, LoaderImageView imageView) {
                ImageLoaderUtils.getInstance().loadImage(path, imageView, "");
            }
        });
        tvCollegeMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the next dealer page and appends it without clearing what is already
                // shown.
                getCoursesDealer(false);
            }
        });
        tvCollegeAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RouterHelper.jumpToCourseList();
            }
        });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        netApi = appComponent.getNetApi();
        manager = new CompositeDisposable();
    }

    @Override
    protected void initData() {
        loadData();
    }

    /**
     * The four requests finish in any order, and each one touches only its own section, so a
     * failing request leaves the other sections as they are.
     */
    public void loadData() {
        request(netApi.getHeadAds(), new Success<AdvertisResponse>() {
            @Override
            public void show(AdvertisResponse value) {
                bannerCollege.setAdverts(value.getResult().getItems());
            }
        });
        request(netApi.getCoursesLive(), new Success<CoursesLiveResponce>() {
            @Override
            public void show(CoursesLiveResponce value) {
                // Clearing first lets loadData run again without doubling the list.
                llCollegeLive.removeAllViews();
                for (final CoursesLiveResponce.ResultBean live : value.getResult()) {
                    // The item's description line holds the live start time, and a tap opens the
                    // live URL.
                    addCourse(llCollegeLive, live.getImgUrl(), live.getTitle(), "直播时间：" + live.getStartTime())
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RouterHelper.openUrl(live.getLiveUrl());
                                }
                            });
                }
            }
        });
        request(netApi.getCourseRecommanded(), new Success<CourseRecommandedResponce>() {
            @Override
            public void show(CourseRecommandedResponce value) {
                llCollegeRecommand.removeAllViews();
                addCourses(llCollegeRecommand, value.getResult().getItems());
            }
        });
        // Here the dealer list is reloaded from the first page.
        getCoursesDealer(true);
    }

    /**
     * A refresh starts again at offset 0 and replaces the list; otherwise the next page is
     * appended. The "more" button hides once the total is reached.
     */
    private void getCoursesDealer(final boolean isRefresh) {
        if (isRefresh) {
            dealerSkipCount = 0;
        }
        // The offset is captured so that the response can be matched against the paging state when
        // it arrives.
        final int skip = dealerSkipCount;
        request(netApi.getCoursesDealer(skip), new Success<CoursesDealerResponce>() {
            @Override
            public void show(CoursesDealerResponce value) {
                // A "more" response is dropped when the offset has moved since it was sent. Two
                // quick taps both ask for the same offset; the first response moves
                // dealerSkipCount past it and the second is ignored, so the same page is not
                // appended twice. A refresh that reset the offset to 0 also outdates a pending
                // page.
                if (!isRefresh && skip != dealerSkipCount) {
                    return;
                }
                if (isRefresh) {
                    llCollegeDealer.removeAllViews();
                }
                addCourses(llCollegeDealer, value.getResult().getItems());
                // For example, with a page size of 50 and 120 courses in total, the pages at 0 and
                // 50 move the offset to 50 and then 100 and keep the button shown. The page at 100
                // moves it to 150, which hides the button.
                dealerSkipCount = skip + JK724Constant.MAXRESULT_COUNT;
                tvCollegeMore.setVisibility(dealerSkipCount < value.getResult().getTotalCount() ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Each course shows its lecturer and learner count, and a tap opens its detail page by id.
     */
    private void addCourses(ViewGroup parent, List<CourseResult> courses) {
        for (final CourseResult course : courses) {
            addCourse(parent, course.getImgUrl(), course.getTitle(), course.getLecturerName() + " · " + course.getStudyQty() + "人学习")
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouterHelper.jumpToCourseDetails(course.getId());
                        }
                    });
        }
    }

    /**
     * Inflates the shared item layout and fills its image, title and description. It then appends
     * the item to parent and returns it so the caller can attach its own click action.
     */
    private View addCourse(ViewGroup parent, String img, String title, String desc) {
        View item = View.inflate(getActivity(), R.layout.item_home_recommend, null);
        ImageLoaderUtils.getInstance().loadImage(img, (LoaderImageView) item.findViewById(R.id.liv_home_recommend), "");
        ((TextView) item.findViewById(R.id.tv_home_recommend_title)).setText(title);
        ((TextView) item.findViewById(R.id.tv_home_recommend_desc)).setText(desc);
        parent.addView(item);
        return item;
    }

    /**
     * Views are touched only in the main-thread callbacks, and each subscription is registered
     * with manager so that onDestroy can cancel it. Only responses that NetObserver sorts as
     * successful reach success. Errors are swallowed, so the section keeps whatever it showed
     * before.
     */
    private <T extends com.jk724.health.common.net.support.bean.base.BaseResponse> void request(Observable<T> observable, final Success<T> success) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        manager.add(d);
                    }

                    @Override
                    public void onNextSuccess(T value) {
                        success.show(value);
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                    }
                });
    }

    /**
     * Callback for a successful response; it runs on the main thread.
     */
    private interface Success<T> {
        void show(T value);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops pending callbacks from touching the views of a destroyed fragment;
        // manager is null afterwards, so no request may start after this point.
        if (manager != null) {
            manager.dispose();
            manager = null;
        }
    }
}
