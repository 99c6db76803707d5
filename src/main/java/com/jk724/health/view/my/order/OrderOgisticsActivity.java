/*
 * Shows one parcel's tracking events. onCreate reads the order and waybill numbers from the
 * intent, fills the header labels, attaches an empty adapter to the list and then calls
 * getOgistics. getOgistics fetches the events on an IO thread and hands them to the adapter on the
 * main thread. If the result or its item list is empty, or the request fails, it reveals the
 * screen's empty view instead. Each request's Disposable goes into manager, and onDestroy disposes
 * it so no callback touches views after the screen is gone.
 */
package com.jk724.health.view.my.order;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.net.support.bean.OgisticsResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.adapter.OrderOgisticsAdapter;
import com.jk724.health.view.common.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

/**
 * 物流详情：一个包裹的物流轨迹。Extras "orderNumber" and "expressNo".
 */
@Route(path = "/my/order_ogistics")
public class OrderOgisticsActivity extends BaseActivity {

    private TextView tvTitle;
    private TextView tvExpressNo;
    private TextView tvOrderNumber;
    private RecyclerView rvOgistics;
    private View emptyView;
    private OrderOgisticsAdapter mAdapter;
    /**
     * Holds the subscription of each request started here; it is disposed once, in onDestroy.
     */
    private CompositeDisposable manager = new CompositeDisposable();
    /**
     * Saved by setupActivityComponent; getOgistics dereferences it, so it has to be set before
     * onCreate calls getOgistics.
     */
    private AppComponent appComponent;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_ogistics);
        // Either extra may be absent. Concatenation then shows the text "null" in the labels
        // below, and the null is still passed to the request.
        String orderNumber = getIntent().getStringExtra("orderNumber");
        String expressNo = getIntent().getStringExtra("expressNo");

        tvTitle = findViewById(R.id.tv_title);
        tvExpressNo = findViewById(R.id.tv_express_no);
        tvOrderNumber = findViewById(R.id.tv_ogistics_order_number);
        rvOgistics = findViewById(R.id.rv_ogistics);
        ImageView ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("物流详情");
        tvOrderNumber.setText("订单编号：" + orderNumber);
        tvExpressNo.setText("运单编号：" + expressNo);

        rvOgistics.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gives its first position the first event's layout, so it can't show an
        // empty view; the screen's own one stands in for it.
        mAdapter = new OrderOgisticsAdapter(new ArrayList<OgisticsResponse.ResultBean.ItemsBean>(), this);
        rvOgistics.setAdapter(mAdapter);
        emptyView = findViewById(R.id.ll_ogistics_empty);

        // The request starts only after the adapter and emptyView are in place, because both
        // callbacks touch them.
        getOgistics(orderNumber, expressNo);
    }

    private void getOgistics(String orderNumber, String expressNo) {
        // Both callbacks turn the loading indicator off again, so it stays up until the request
        // ends either way.
        showLoadding(true);
        appComponent.getNetApi().getOgisticsDetil(orderNumber, expressNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<OgisticsResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        manager.add(d);
                    }

                    @Override
                    public void onNextSuccess(OgisticsResponse value) {
                        showLoadding(false);
                        // A null result and an empty item list are treated alike. The empty view
                        // is only ever made visible here and never hidden again, since the screen
                        // loads once.
                        if (value.getResult() != null && !StringUtils.isEmptyList(value.getResult().getItems())) {
                            mAdapter.setNewData(value.getResult().getItems());
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        showLoadding(false);
                        emptyView.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Disposing drops any pending response, so onNextSuccess cannot run against a destroyed
        // activity.
        manager.dispose();
        super.onDestroy();
    }
}
