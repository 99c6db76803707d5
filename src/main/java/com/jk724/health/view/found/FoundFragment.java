/*
 * Shows the discovery screen: a title, tabs and a pager with one article list page per category.
 * initView links the tabs to the pager and installs an empty FoundFragmentAdapter. initData then
 * fetches the category list and hands it to the adapter, which builds the pages and, through the
 * tab link, the tab titles. isGeting blocks a second fetch while one is pending, and manager holds
 * the subscription so onDestroy can cancel it.
 */
package com.jk724.health.view.found;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.jk724.health.R;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.ArticalNavigationResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.ui.TabLayoutIndicatorRunable;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.base.BaseFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 发现
 *
 */

public class FoundFragment extends BaseFragment {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_found)
    TabLayout tabFound;
    @BindView(R.id.viewpage_found)
    ViewPager vpFound;

    private NetApi netApi;
    /**
     * True while a navigation request is pending. It is cleared on success and on error so later
     * calls can fetch again.
     */
    private boolean isGeting;
    private CompositeDisposable manager;
    private FoundFragmentAdapter adapter;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        netApi = appComponent.getNetApi();
        manager = new CompositeDisposable();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_found;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        tvTitle.setText("发现");
        ivBack.setVisibility(View.GONE);
        // The tabs follow the pager's adapter, so they appear once addData fills it.
        tabFound.setupWithViewPager(vpFound);
        // Queued to run later on the main thread rather than during this method.
        tabFound.post(new TabLayoutIndicatorRunable(tabFound));
        // Uses the child fragment manager because the pages live inside this fragment.
        adapter = new FoundFragmentAdapter(getChildFragmentManager());
        vpFound.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        getNavigation();
    }

    private void getNavigation() {
        if (!isGeting) {
            isGeting = true;

            netApi.getArticalNavigation().subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new NetObserver<ArticalNavigationResponse>() {
                @Override
                public void onSubscribe(Disposable d) {
                    manager.add(d);
                }

                @Override
                public void onNextSuccess(ArticalNavigationResponse value) {
                    isGeting = false;
                    List<ArticalNavigationResponse.ArticalNavigationResult> result = value.getResult();
                    // A null result leaves the pager empty, with isGeting already cleared.
                    if (result != null) {
                        // Keeps every category page alive, so switching tabs does not recreate the
                        // lists. For example, 6 categories give a limit of 6.
                        vpFound.setOffscreenPageLimit(result.size());
                        adapter.addData(result);
                    }
                }

                @Override
                public void onErrorHappend(Throwable e) {
                    isGeting = false;
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (manager != null) {
            manager.dispose();
            manager = null;
        }
        netApi = null;
    }
}
