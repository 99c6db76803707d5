/*
 * Shows the user's message list in a RecyclerView and opens an order detail page when a message is
 * tapped. initView sets the title, inflates the body and adapter, then sends a request whose
 * callback runs off the main thread. A successful reply is handed to handler, which stores the
 * list in infos and gives it to the adapter on the main thread. Failures show a toast through the
 * same handler.
 */
package com.jk724.health.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.jk724.health.R;
import com.jk724.health.adapter.BaseRecyclerAdapter;
import com.jk724.health.adapter.MessageBoxAdapter;
import com.jk724.health.bean.LoginStatusChangeEvent;
import com.jk724.health.bean.MessageBoxResponse;
import com.jk724.health.bean.MessageInfo;
import com.jk724.health.utils.JK724Utils;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageBoxActivity extends BaseActivity implements BaseRecyclerAdapter.OnItemClickListener {
    private RecyclerView ryc_message_box;
    private List<MessageInfo> infos;
    private MessageBoxAdapter messageBoxAdapter;
    /**
     * Created on the thread that builds the activity, so handleMessage runs there. Messages with
     * what -1 carry the list from the network callback.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    creatTheList((List<MessageInfo>) msg.obj);
                    break;
            }
        }
    };

    @Override
    protected void initView() {

        initTitle();
        // initBody must run before initData so that messageBoxAdapter exists when the list
        // arrives.
        initBody();
        initData();
    }

    protected void creatTheList(List<MessageInfo> info) {
        this.infos=info;
        messageBoxAdapter.setList(info);
    }


    private void initData() {
        mOkHttpClient.newCall(new Request.Builder()
                .url("https://api.shop.example/UsersCenter/MsgBoxList")
                .post(JK724Utils.getFormEncodingBuilder(this)
                        .add("isRead", "5").build())
                .build()).enqueue(new com.squareup.okhttp.Callback() {

            @Override
            public void onFailure(Request request, IOException e) {
                MyUtils.ShowToastOnPost(handler, MessageBoxActivity.this, "无网络连接..");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                MessageBoxResponse messageBoxResponse = null;
                String responseString = response.body().string();
                Log.i(TAG, responseString);
                try {
                    Gson gson = new Gson();
                    messageBoxResponse = gson.fromJson(responseString, MessageBoxResponse.class);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Only status 200 shows the list. Otherwise the server's message is shown, or a
                // generic text if the body could not be parsed.
                if(messageBoxResponse!=null&&messageBoxResponse.Status==200){
                    handler.obtainMessage(-1,messageBoxResponse.data).sendToTarget();
                }else{
                    MyUtils.ShowToastOnPost(handler, MessageBoxActivity.this,messageBoxResponse==null?"发生错误了":messageBoxResponse.message);
                }

            }
        });
    }

    private void initBody() {
        loadLayout(R.layout.activity_message_box);
        ryc_message_box = (RecyclerView) findViewById(R.id.ryc_message_box);
        ryc_message_box.setLayoutManager(new LinearLayoutManager(this));

        // Starts with no list; creatTheList supplies one once the data is loaded.
        messageBoxAdapter = new MessageBoxAdapter(this, null);

        ryc_message_box.setAdapter(messageBoxAdapter);

        messageBoxAdapter.setOnItemClickListener(this);
    }



    @Override
    protected void onStop() {
        // Every time this screen stops, a login status change event is posted so subscribers can
        // refresh.
        EventBus.getDefault().post(new LoginStatusChangeEvent());
        super.onStop();
    }

    private void initTitle() {
        mTitle.setText("消息箱");
    }

    @Override
    public void onItemClick(View itemView, int pos) {
        JSONObject params = new JSONObject();
        // Uses infos, which is set only after the list loads. An OrderID of 123 gives
        // my-order-detial/123/0, which is passed to CommonCDVActivity as the url parameter.
        String url = "my-order-detial/"+infos.get(pos).OrderID+"/0";
        try {

            params.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MyUtils.startActivity(this, CommonCDVActivity.class, params);
    }
}
