/*
 * Form for creating or editing a delivery address, made up of the receiver's name, phone, detailed
 * address, ID card and a region chosen in AddressChooseActivity. BaseActivity.onCreate calls
 * initView, which inflates and binds the layout, reads the isEdit flag and, when editing, fills
 * the form from a serialized AddressInfo extra. The region's names and codes are held in fields
 * that are set either from that item or from the chooser's result. The names are sent back to the
 * chooser so it can preselect them, and the codes are posted to the server. Saving checks the
 * fields, disables both save controls and posts to the edit or the create endpoint. It finishes on
 * status 200 and re-enables the controls on any other outcome.
 */
package com.jk724.health.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.jk724.health.R;
import com.jk724.health.bean.AddressInfo;
import com.jk724.health.bean.BaseResponse;
import com.jk724.health.utils.JK724Utils;
import com.jk724.health.utils.MyUtils;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;

public class AddressEditActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.et_shouhuoren)
    EditText name;
    @Bind(R.id.et_lianxifangshi)
    EditText phonenum;
    @Bind(R.id.et_xiangxidizhi)
    EditText detailAddress;
    @Bind(R.id.et_idcard)
    EditText idcard;
    @Bind(R.id.tv_address)
    TextView address;
    @Bind(R.id.bt_address_save)
    Button save;
    private String city;
    private String province;
    private String area;
    private String cityCode;
    private String provinceCode;
    private String areaCode;
    private boolean extra;
    /**
     * Stays empty for a new address and is sent as the Addressid form field.
     */
    String addressid = "";

    @Override
    protected void initView() {
        loadLayout(R.layout.activity_address_edit);
        ButterKnife.bind(this);
        // initTitle must run before initData, because it sets the extra flag that initData reads.
        initTitle();
        initData();
    }

    private void initData() {
        // Only edit mode prefills the form. Without an item the region codes stay null, so saving
        // asks the user to choose a region.
        if (extra) {
            AddressInfo item = (AddressInfo) getIntent().getSerializableExtra("item");
            if (item != null) {
                name.setText(item.Receiver);
                phonenum.setText(item.MobilePhone);
                detailAddress.setText(item.Address);
                idcard.setText(item.IDCard);
                city = item.City;
                province = item.Province;
                area = item.Region;
                cityCode = item.CityID;
                provinceCode = item.ProvinceID;
                areaCode = item.RegionID;
                addressid = item.ID + "";
                // Uses the same full-width comma format as the chooser's "adb" extra.
                address.setText(province + "，" + city + "，" + area);
            }
        }
    }

    @Override
    protected void onDestroy() {
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    private void initTitle() {
        extra = getIntent().getBooleanExtra("isEdit", false);
        mTitle.setText(extra ? "编辑收获地址" : "新建收获地址");
        mRight.setText("保存");
        mRight.setOnClickListener(this);
        save.setOnClickListener(this);
        address.setOnClickListener(this);
    }

    /**
     * The region text opens the chooser. Every other view registered here, meaning the title's
     * right-hand text and the save button, submits the form.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_address:
                startAddressChoose();
                break;
            default:
                creatNewAddress();
                break;
        }
    }

    /**
     * Both save triggers are toggled together, so a second request cannot start while one is still
     * in flight.
     */
    private void setClickable(boolean flag) {
        mRight.setEnabled(flag);
        if (save != null) {
            save.setEnabled(flag);
        }
    }

    /**
     * Each trimmed field is checked in turn, and the method stops with a toast at the first empty
     * one.
     */
    private void creatNewAddress() {
        final String name = this.name.getText().toString().trim();
        if (name == null || "".equals(name)) {
            MyUtils.ShowToast(this, "请填写收货人姓名");
            return;
        }
        final String phone = phonenum.getText().toString().trim();
        if (phone == null || "".equals(phone)) {
            MyUtils.ShowToast(this, "请填写收货人联系方式");
            return;
        }
        final String detailAddress = this.detailAddress.getText().toString().trim();
        if (detailAddress == null || "".equals(detailAddress)) {
            MyUtils.ShowToast(this, "请填写收货人详细地址");
            return;
        }
        final String idcard = this.idcard.getText().toString().trim();
        if (idcard == null || "".equals(idcard)) {
            MyUtils.ShowToast(this, "请填写收货人身份证");
            return;
        }
        // The codes stay null until they are set from the edited item or from the chooser's
        // result.
        if (provinceCode == null || cityCode == null || areaCode == null) {
            MyUtils.ShowToast(this, "请选择所在地区");
            return;
        }

        // Every response path turns the controls back on, except success, which closes the screen.
        setClickable(false);
        RequestBody body = JK724Utils.getFormEncodingBuilder(this)
                .add("Name", name)
                .add("MOV", phone)
                .add("Province", provinceCode)
                .add("City", cityCode)
                .add("Region", areaCode)
                .add("Address", detailAddress)
                .add("code", idcard)
                .add("Addressid", addressid == null ? "" : addressid)
                .build();
        // The isEdit flag picks the edit endpoint; otherwise the create endpoint is used.
        Request request = new Request.Builder()
                .url(extra ? "https://api.healthshop.example/Address/Edit" : "https://api.healthshop.example/Address/AddressAndCard")
                .post(body)
                .build();
        mOkHttpClient.newCall(request).enqueue(new Callback() {

            @Override
            public void onResponse(Response arg0) throws IOException {
                final String json = arg0.body().string();
                Log.i(TAG, json);
                BaseResponse parsed;
                try {
                    parsed = new Gson().fromJson(json, BaseResponse.class);
                } catch (JsonParseException e) {
                    parsed = null;
                }
                // The result is copied into a final local so the anonymous Runnables can capture
                // it.
                final BaseResponse base = parsed;
                Runnable toast;
                if (base != null && 200 == base.Status) {
                    toast = new Runnable() {
                        @Override
                        public void run() {
                            MyUtils.ShowToast(AddressEditActivity.this, "保存成功!");
                            finish();
                        }
                    };
                } else {
                    toast = new Runnable() {
                        @Override
                        public void run() {
                            MyUtils.ShowToast(AddressEditActivity.this, base == null ? "保存失败" : base.message);
                            setClickable(true);
                        }
                    };
                }
                runOnUiThread(toast);
            }

            @Override
            public void onFailure(Request arg0, IOException arg1) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        setClickable(true);
                        MyUtils.ShowToast(AddressEditActivity.this, "暂无网络连接");
                    }
                });

            }
        });

    }

    /**
     * Sends the current region names so the chooser can preselect them. Request code 11111 is the
     * one onActivityResult matches.
     */
    private void startAddressChoose() {
        Intent intent = new Intent(this, AddressChooseActivity.class);
        intent.putExtra("city", city);
        intent.putExtra("province", province);
        intent.putExtra("area", area);
        startActivityForResult(intent, 11111);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result from the chooser with code 456 is accepted. Backing out of the chooser
        // leaves the previous region in place.
        if (requestCode == 11111 && resultCode == 456) {
            String string = data.getStringExtra("adb");
            city = data.getStringExtra("city");
            province = data.getStringExtra("province");
            area = data.getStringExtra("area");
            cityCode = data.getStringExtra("citycode");
            provinceCode = data.getStringExtra("provincecode");
            areaCode = data.getStringExtra("areacode");
            // A duration of 0 equals Toast.LENGTH_SHORT.
            Toast.makeText(this, string, 0).show();
            address.setText(string);
        }
    }
}
