/*
 * Screen registered under the route "/manager/list" that pairs a tab layout with a view pager of
 * tag pages. onCreate binds the views, sets up the tabs and pager adapter, then requests the tag
 * list. The response is prefixed with a synthetic all-tags entry of id -1 and passed to the pager
 * adapter. Tab selections are reported with the selected tag's id. onDestroy cancels the tag
 * request if it is still pending.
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
import com.jk724.health.data.JKApplication;
import com.jk724.health.view.common.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/manager/list")
public class ManagerListActivity extends BaseActivity {

     @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tab_manage)
    TabLayout tabManage;
    @BindView(R.id.viewpage_manager)
    ViewPager viewpageManager;

    private NetApi netApi;

    /**
     * Read by tab index in onTabSelected, so entry i is expected to match tab i. Entry 0 is the
     * synthetic all-tags entry.
     */
    private List<HealthManagerTagsResponce.ResultBean> resultLis=new ArrayList<>();
    private ManageFragmentAdapter adapter;
    private Disposable navigationDisposable;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        netApi=appComponent.getNetApi();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_list);
        ButterKnife.bind(this);
        initView();
        getNavigation();
    }

    private void initView() {
        tvTitle.setText("健康管理师");
        tabManage.setupWithViewPager(viewpageManager);
        // Posted so the runnable executes on a later pass of the main-thread queue, after this
        // setup has returned.
        tabManage.post(new TabLayoutIndicatorRunable(tabManage));
        // The adapter is created here during onCreate, so onResume can rely on it being set.
        viewpageManager.setAdapter(adapter = new ManageFragmentAdapter(getSupportFragmentManager()));
        tabManage.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                JSONObject jsonObject=new JSONObject();
                try {
                    jsonObject.put("position",resultLis.get(tab.getPosition()).getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JKApplication.getApp().upBurypData("managers-list","OnSelect","select-managers-list",jsonObject.toString());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @OnClick(R.id.v_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resuming notifies the pager adapter that its data may have changed.
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Stays null if the request never subscribed, hence the check before disposing.
        if (navigationDisposable != null) {
            navigationDisposable.dispose();
        }
        super.onDestroy();
    }

    public void getNavigation(){
        netApi.getHealthManagerTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<HealthManagerTagsResponce>(){
                    @Override
                    public void onSubscribe(Disposable d) {
                        navigationDisposable = d;
                    }


                    @Override
                    public void onNextSuccess(HealthManagerTagsResponce value) {
                        // Clearing first keeps a repeated call from duplicating tabs.
                        resultLis.clear();
                        List<HealthManagerTagsResponce.ResultBean> result = value.getResult();
                        HealthManagerTagsResponce.ResultBean resultBean=new HealthManagerTagsResponce.ResultBean();
                        // Id -1 marks the all-tags entry added ahead of the server's tags. It is
                        // always at index 0.
                        resultBean.setId(-1);
                        resultBean.setName("全部");
                        resultLis.add(resultBean);

                        if(result!=null){
                            resultLis.addAll(result);
                        }
                        // The offscreen limit is set to the page count, so the pager keeps every
                        // tag page alive instead of recreating them on swipe.
                        viewpageManager.setOffscreenPageLimit(resultLis.size());
                        adapter.addData(resultLis);

                    }

                    @Override
                    public void onErrorHappend(Throwable e) {

                    }
                });
    }

}
