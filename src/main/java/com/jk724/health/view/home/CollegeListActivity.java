/*
 * Shows course lists as swipeable tabs. onCreate binds the views, links the tab strip to the
 * pager, attaches an empty adapter and then requests the course tags. When the tags arrive on the
 * main thread, an extra leading entry is added and the adapter is refilled, which creates the
 * pages and tab titles. The request's Disposable is kept so that onDestroy can cancel it.
 */
package com.jk724.health.view.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.HealthManagerTagsResponce;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.ui.TabLayoutIndicatorRunable;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/college/list")
public class CollegeListActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.viewpage_college)
    ViewPager viewpageCollege;
    @BindView(R.id.tab_college)
    TabLayout tabCollege;

    private NetApi netApi;
    private CollegeFragmentAdapter adapter;
    /**
     * Set in onSubscribe. Disposing it in onDestroy stops the tag callback from touching the views
     * of a finished activity.
     */
    private Disposable navigationDisposable;

    /**
     * getNavigation dereferences netApi, so this hook must already have run when onCreate calls
     * it.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        netApi = appComponent.getNetApi();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_college_list);
        ButterKnife.bind(this);

        initView();
        getNavigation();

    }

    @Override
    protected void onDestroy() {
        if (navigationDisposable != null) {
            navigationDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initView() {
        tvTitle.setText("全部课程");
        // The tabs take their count and titles from whatever adapter the pager holds, including
        // the one attached below and its later data change.
        tabCollege.setupWithViewPager(viewpageCollege);
        // Posting defers the runnable until after this setup returns and the tab layout reaches it
        // in its queue.
        tabCollege.post(new TabLayoutIndicatorRunable(tabCollege));
        adapter = new CollegeFragmentAdapter(getSupportFragmentManager());
        viewpageCollege.setAdapter(adapter);
    }


    @OnClick(R.id.ll_back)
    public void onViewClicked() {
        finish();
    }

    public void getNavigation() {
        netApi.getCollegeCourseTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<HealthManagerTagsResponce>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        navigationDisposable = d;
                    }

                    @Override
                    public void onNextSuccess(HealthManagerTagsResponce value) {
                        // A made-up first tag with id -1 and a fixed name always leads the list,
                        // so a null result still gives one page. With 3 returned tags, the pager
                        // gets 4 pages.
                        List<HealthManagerTagsResponce.ResultBean> resultLis=new ArrayList<>();
                        List<HealthManagerTagsResponce.ResultBean> result = value.getResult();
                        HealthManagerTagsResponce.ResultBean resultBean=new HealthManagerTagsResponce.ResultBean();
                        resultBean.setId(-1);
                        resultBean.setName("全部");
                        resultLis.add(resultBean);
                        if(result!=null){
                            resultLis.addAll(result);
                        }
                        // The off-screen limit equals the page count, so every created page stays
                        // alive while swiping.
                        viewpageCollege.setOffscreenPageLimit(resultLis.size());
                        adapter.addData(resultLis);

                    }

                    @Override
                    public void onErrorHappend(Throwable e) {

                    }
                });

    }
}
