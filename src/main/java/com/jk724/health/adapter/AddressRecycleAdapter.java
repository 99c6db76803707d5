/*
 * Shows the user's addresses in a RecyclerView and sends delete and set-default actions to the
 * server. bindData fills each row and attaches delete, default and edit handlers for that row's
 * item; delete and default build a form body and pass it to requestURL, which posts it on the
 * shared OkHttpClient and, on success, sends the given message code to the owner's handler so the
 * owner can react. Edit opens AddressEditActivity with the item instead of calling the server.
 */
package com.jk724.health.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.jk724.health.R;
import com.jk724.health.activity.AddressEditActivity;
import com.jk724.health.bean.AddressInfo;
import com.jk724.health.bean.BaseResponse;
import com.jk724.health.constant.ConneCodeConstant;
import com.jk724.health.utils.JK724Utils;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.util.List;

public class AddressRecycleAdapter extends BaseRecyclerAdapter<AddressInfo> {
    private OkHttpClient client;
    private Handler handler;
    /**
     * ID of the address to mark as selected; 0 means no selection marker is shown.
     */
    private int addressid;

    public void setAddressID(int addressid){
        this.addressid = addressid;
    }

    public AddressRecycleAdapter(Context ctx, List<AddressInfo> list,OkHttpClient client,Handler handler) {
        super(ctx, list);
        this.handler = handler;
        this.client = client;
    }

    /**
     * Replaces the contents of the base class's list in place and redraws all rows.
     */
    public void setData(List<AddressInfo> cartinfo){
        mData.clear();
        mData.addAll(cartinfo);
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.address_item;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, final AddressInfo item) {
        holder.setText(R.id.tv_address_name,item.Receiver);
        holder.setText(R.id.tv_address_phone, item.MobilePhone);
        // Province, city, region and street are joined with no separator.
        holder.setText(R.id.tv_address_area, item.Province + item.City + item.Region + item.Address);
        holder.getView(R.id.iv_address_isdefault).setSelected(item.IsDefault);
        ImageView selectView = holder.getImageView(R.id.iv_address_select);
        // Example: with addressid 7, the row whose item ID is 7 gets its marker selected and every
        // other row is deselected.
        int addressid = this.addressid;
        if(addressid == 0){
            selectView.setVisibility(View.GONE);
        }else if(item.ID == addressid){
            selectView.setSelected(true);
        }else{
            selectView.setSelected(false);
        }
        // Each handler captures this row's item, so the button acts on the address it was bound
        // with.
        holder.getView(R.id.ll_address_item_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDelet(item.ID);
            }
        });
        holder.getView(R.id.ll_address_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDefault(item.ID);
            }
        });
        holder.getView(R.id.ll_address_item_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onEdit(item);
            }
        });
    }

    public void onDelet(int addressID){
        RequestBody body = JK724Utils.getFormEncodingBuilder(mContext).add("Addressid",String.valueOf(addressID)).build();
        requestURL("https://api.shop.example/Address/DeleteAddress",body,"删除失败",ConneCodeConstant.DELETE_RESULT_OK);
    }

    public void onDefault(int addressID){
        RequestBody body = JK724Utils.getFormEncodingBuilder(mContext).add("Addressid", String.valueOf(addressID)).build();
        requestURL("https://api.shop.example/UsersCenter/User_DefaultAddress",body,"设置默认失败",ConneCodeConstant.DEFAULT_SET_RESULT_OK);
    }

    public void onEdit(AddressInfo item){
        Intent intent = new Intent(mContext, AddressEditActivity.class);
        intent.putExtra("isEdit",true);
        intent.putExtra("item",item);
        mContext.startActivity(intent);
    }

    /**
     * Callbacks run on OkHttp's thread, so toasts and result messages go through handler. Success
     * needs a parsed reply whose Status equals the string "200"; then the message code, such as
     * DELETE_RESULT_OK, is sent as an empty message. Otherwise the toast shows the server message,
     * or errorMsg when the reply could not be parsed.
     */
    private void requestURL(String URL,RequestBody body,final String errorMsg,final int message) {
        Request deletRequest = new Request.Builder().url(URL).post(body).build();
        client.newCall(deletRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Request request, IOException e) {
                // A network failure shows a fixed no-connection toast instead of errorMsg.
                MyUtils.ShowToastOnPost(handler, mContext, "无网络连接");
            }

            @Override
            public void onResponse(Response response) throws IOException {
                final String json = response.body().string();
                Log.i("AddressDelet", json);
                BaseResponse resp = null;
                try {
                    resp = new Gson().fromJson(json, BaseResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (resp != null && "200".equals(resp.Status)) {
                    handler.sendEmptyMessage(message);
                }else{
                    MyUtils.ShowToastOnPost(handler,mContext,resp==null?errorMsg:resp.message);
                }
            }
        });
    }
}
