/*
 * Shows the result of an order check and tracks payment of its orders one at a time. initBody
 * parses the "orderinfo" JSON extra, writes the summary text and sets up a RecyclerView whose
 * adapter handles each order. Each payment result comes back as a PayCompleteEvent through
 * EventBus, which removes the paid row and advances a counter. When the last order has reported
 * back with success, the screen switches to its completion panel and asks the server for a red
 * envelope. The server's reply reaches the Handler, which shows a share dialog. The EventBus
 * registration made in initRecycleView is undone in onDestroy.
 */
package com.jk724.health.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jk724.health.R;
import com.jk724.health.adapter.ProductSettlementAdapter;
import com.jk724.health.bean.CheckProductInfos;
import com.jk724.health.bean.CheckProductResponse;
import com.jk724.health.bean.PayCompleteEvent;
import com.jk724.health.bean.QueryOrderResponse;
import com.jk724.health.ui.DividerItemDecoration;
import com.jk724.health.utils.JK724Utils;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductSettlementActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.tv_settle_title_1)
    TextView tv_settle_title_1;
    @Bind(R.id.tv_settle_all_count)
    TextView tv_settle_all_count;
    @Bind(R.id.tv_settle_all_price)
    TextView tv_settle_all_price;
    @Bind(R.id.tv_settle_remain_count)
    TextView tv_settle_remain_count;
    @Bind(R.id.ryv_settle)
    RecyclerView ryv_settle;
    @Bind(R.id.iv_product_settle_icon)
    ImageView iv_product_settle_icon;

    /**
     * Parsed check result: Count is the number of orders to pay, and productInfoList holds the
     * rows shown.
     */
    private CheckProductInfos data;
    /**
     * orderCount is the total number of orders to pay. payCount counts the events that have
     * reported back, and the flow ends when payCount reaches orderCount.
     */
    private int orderCount;
    private int payCount;
    private ProductSettlementAdapter adapter;
    private Dialog redPacketDialog;
    private String orderId;

    @Override
    protected void initView() {
        loadLayout(R.layout.activity_product_settle);
        ButterKnife.bind(this);
        initTitle();
        initBody();

    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    private void initBody() {
        String json = getIntent().getStringExtra("orderinfo");
        CheckProductResponse response = new Gson().fromJson(json, CheckProductResponse.class);
        data = response.data;
        // A missing data object shows a toast and ends the screen, so setTextData and
        // initRecycleView never run with null data.
        if (data == null) {
            MyUtils.ShowToast(this, "出现问题了...");
            finish();
        } else {
            orderCount = data.Count;
            setTextData();
            initRecycleView();
        }
    }

    private void initRecycleView() {
        adapter = new ProductSettlementAdapter(this, data.productInfoList);
        ryv_settle.setLayoutManager(new LinearLayoutManager(this));
        ryv_settle.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL));
        ryv_settle.setAdapter(adapter);
        // With a single order, the adapter's gotoCommit is called on that only item right away,
        // without waiting for a tap.
        if (orderCount == 1) {
            adapter.gotoCommit(data.productInfoList.get(0));
        }
        // Registration happens after the adapter exists, because onEvent uses the adapter.
        EventBus.getDefault().register(this);
    }

    public void onEvent(PayCompleteEvent event) {
        // Events with isPay set or with position -1 return early and do not advance payCount.
        if (event.isPay || event.position == -1) {
            return;
        }
        payCount++;
        // The row is removed by its position, the whole list is refreshed, and the summary text is
        // redrawn with the new remaining count.
        adapter.delete(event.position);
        adapter.notifyDataSetChanged();
        setTextData();

        // Only the event that brings payCount up to orderCount decides the outcome. For example,
        // with orderCount 3, the third counted event shows the completion panel if its
        // isPaySuccess is true and otherwise closes the activity. Earlier events' outcomes are not
        // checked.
        if (payCount == orderCount) {
            if (event.isPaySuccess) {
                findViewById(R.id.ll_pay_compelet).setVisibility(View.VISIBLE);
                findViewById(R.id.ll_paysettle_title).setVisibility(View.GONE);
                creatRedParket(event.orderCode);
            } else {
                finish();
            }
        }
    }

    /**
     * Posts the order code, together with the common form fields from getFormEncodingBuilder, to
     * the red-envelope endpoint. OkHttp runs the callback on a background thread, so results reach
     * the UI only through handler.
     */
    private void creatRedParket(String orderid) {
        Request request = new Request.Builder()
                .url("https://api.storefront.example/Order/AddRedEnvelope")
                .post(JK724Utils.getFormEncodingBuilder(this)
                        .add("orderid", orderid)
                        .build())
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                MyUtils.ShowToastOnPost(handler, ProductSettlementActivity.this, "无网络");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                String json = response.body().string();
                Log.i(TAG, json);
                QueryOrderResponse result = null;
                try {
                    result = new Gson().fromJson(json, QueryOrderResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A body that cannot be parsed, or any Status other than 200, shows a toast and
                // stops. Only success posts message -1.
                if (result == null || result.Status != 200) {
                    MyUtils.ShowToastOnPost(handler, ProductSettlementActivity.this,
                            result == null ? "出现错误了" : result.message);
                    return;
                }
                // result.data travels in msg.obj, and handleMessage turns it into orderId with
                // toString.
                handler.obtainMessage(-1, result.data).sendToTarget();
            }
        });
    }

    private void setTextData() {
        // Once any payment has been counted, only the icon selection and the remaining count
        // change. The total, remark and order count are written only while payCount is 0. The
        // remaining count is orderCount - payCount, so 3 orders with 1 paid shows 2.
        if (payCount != 0) {
            iv_product_settle_icon.setSelected(true);
        } else {
            tv_settle_all_price.setText("￥" + data.Total);
            tv_settle_title_1.setText(data.Remark);
            tv_settle_all_count.setText(String.valueOf(orderCount));
        }
        tv_settle_remain_count.setText(String.valueOf((orderCount - payCount)));
    }

    private void initTitle() {
        mTitle.setText("我的订单");
    }


    @OnClick(R.id.ll_pay_main)
    public void goToMain() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("showPage", "home ");
        startActivity(intent);
    }

    @OnClick(R.id.ll_pay_orderlist)
    public void goToOrder() {

        JSONObject params = new JSONObject();
        try {
            params.put("url", "my-orders/0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyUtils.startActivity(this, CommonCDVActivity.class, params);
    }


    /**
     * Created during construction on the main thread, so it runs messages there. Message -1
     * carries the envelope data from creatRedParket.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case -1:
                    orderId = msg.obj.toString();
                    showRedParket();
                    break;
            }
        }
    };

    private void showRedParket() {
        // The dialog is built once through customDialog and cached. Later calls only call show on
        // the cached dialog.
        if (redPacketDialog == null) {
            View view = View.inflate(this, R.layout.dialog_redpacket, null);
            // The dialog is 70% of the window width and 1.3 times that in height. A window 1080
            // pixels wide gives 756 by 982, since 982.8 is truncated.
            int width = (int) (MyUtils.getWindowWidth(this) * 0.7);
            int heigh = (int) (width * 1.3f);
            redPacketDialog = MyUtils.customDialog(this, view, width, heigh, true);
            // Both the packet area and view_red use the activity as their listener, so a tap on
            // either runs the share in onClick. The close icon only dismisses the dialog.
            view.findViewById(R.id.ll_red_packet).setOnClickListener(this);
            view.findViewById(R.id.view_red).setOnClickListener(this);
            view.findViewById(R.id.iv_close_red).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    redPacketDialog.dismiss();
                }
            });
        } else {
            redPacketDialog.show();
        }
    }

    @Override
    public void onClick(View v) {
        // The shared link embeds orderId. orderId is already set here, because the dialog is only
        // shown after handleMessage has stored it. The share image is passed as the drawable id
        // turned into a string, tagged "image_resource".
        Log.i(TAG, "http://m.storefront.example/#/get-envelope/" + orderId);
        JK724Utils.share("上724，买进口保健品！",
                "现金券可在724商城购买商品时抵扣现金哦~更多爆款健康品低至1折等你来抢。"
                , "http://m.storefront.example/#/get-envelope/" + orderId, "image_resource",
                String.valueOf(R.drawable.share_red), this);
        redPacketDialog.dismiss();

    }
}
