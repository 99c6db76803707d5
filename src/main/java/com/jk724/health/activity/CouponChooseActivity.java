/*
 * Lets the user pick a coupon for an order and returns it to the caller. The order total and
 * params from the launching intent are posted to the coupon endpoint. On status 200 the coupon
 * data passes through the main-thread handler to creatList, which fills a RecyclerView. Tapping a
 * coupon, or the no-coupon button, sets RESULT_OK with the choice as JSON under "Coupon" and
 * closes the screen.
 */
package com.jk724.health.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jk724.health.R;
import com.jk724.health.adapter.BaseRecyclerAdapter;
import com.jk724.health.adapter.CouponListAdapter;
import com.jk724.health.bean.CouponInfo;
import com.jk724.health.bean.CouponInfos;
import com.jk724.health.bean.CouponRequest;
import com.jk724.health.utils.JK724Utils;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class CouponChooseActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_coupon_title;

    /**
     * Created on the main thread. Each message it handles is passed to creatList, with its obj
     * cast to CouponInfos.
     */
    private Handler  handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            creatList((CouponInfos)msg.obj);
        }
    };

    private void creatList(final CouponInfos obj) {
        // Null data means there is nothing to offer, so a toast is shown and the screen closes
        // without setting a result.
        if (obj==null){
            MyUtils.ShowToast(this,"无法使用优惠卷");
            finish();
        }else {
            tv_coupon_title.setText("可用优惠卷("+obj.count+")");
            RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rlv_coupon);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            CouponListAdapter couponListAdapter=new CouponListAdapter(this,obj.dt);
            recyclerView.setAdapter(couponListAdapter);
            couponListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View itemView, int pos) {

                    // pos indexes obj.dt directly, the same list that was given to the adapter.
                    setResultToOrder(obj.dt.get(pos));
                }
            });
        }
    }


    private void setResultToOrder(CouponInfo couponInfo) {
        Intent intent=new Intent();
        // Gson writes a null coupon as the text null, so the caller receives that string when no
        // coupon is chosen.
        intent.putExtra("Coupon",new Gson().toJson(couponInfo));
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    protected void initView() {
        initTitle();
        initBody();
    }

    private void initBody() {
        loadLayout(R.layout.activity_coupon);
        findViewById(R.id.bt_no_use_coupon).setOnClickListener(this);
        // Looked up before the request is sent, because creatList writes the coupon count into it
        // when the response arrives.
        tv_coupon_title = (TextView) findViewById(R.id.tv_coupon_title);
        Request request = new Request.Builder()
                .url("https://api.healthshop.example/Order/GetCoupon")
                .post(JK724Utils.getFormEncodingBuilder(this)
                        .add("money", getIntent().getStringExtra("total"))
                        .add("param", getIntent().getStringExtra("params"))
                        .build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                MyUtils.ShowToastOnPost(handler,CouponChooseActivity.this,"无网络连接");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String result=response.body().string();
                Log.i(TAG,result);
                CouponRequest couponRequest = new Gson().fromJson(result,CouponRequest.class);
                if (couponRequest!=null && couponRequest.Status==200){
                    handler.obtainMessage(-1,couponRequest.data).sendToTarget();
                }else {
                    MyUtils.ShowToastOnPost(handler,CouponChooseActivity.this,couponRequest==null?"服务器错误":couponRequest.message);
                }
            }
        });
    }

    private void initTitle() {
        mTitle.setText("优惠卷");

    }

    @Override
    public void onClick(View v) {
        // Only the no-coupon button registers this listener, so any click here returns no coupon.
        setResultToOrder(null);
    }

}
