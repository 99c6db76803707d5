/*
 * Shows a form for one shipping address, first filling it from the server when an address ID was
 * passed. The region comes only from ProvinceCityDistrictDialog through AreaPick, which stores the
 * district ID in regionId and writes the three names into tvRegion. save validates the fields and
 * then sends addAddress or editAddress, depending on whether an ID is present. On success it sets
 * RESULT_OK and finishes. Requests are held in one CompositeDisposable, which onDestroy disposes
 * along with the dialog.
 */
package com.jk724.health.view.my.address;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.AdressInfoResponce;
import com.jk724.health.common.net.support.bean.UserAddressResult;
import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.router.RouterPath;
import com.jk724.health.common.ui.ProvinceCityDistrictDialog;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.base.BaseActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Adds an address, or edits the one in the extra "addressId": consignee, phone, region (province,
 * city and district from ProvinceCityDistrictDialog), street address, ID card number and the
 * default switch. The fields are checked before anything is sent; a saved address returns
 * RESULT_OK to the caller.
 */
@Route(path = RouterPath.NEW_ADDRESS)
public class NewAddressActivity extends BaseActivity implements View.OnClickListener, ProvinceCityDistrictDialog.AreaPickListener {

    private EditText etName;
    private EditText etPhone;
    private TextView tvRegion;
    private EditText etDetail;
    private EditText etIdCard;
    private SwitchCompat scDefault;

    private NetApi netApi;
    /**
     * Collects the Disposable of each request so that onDestroy can dispose them together.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Built once in onCreate and reused for every tap on the region row.
     */
    private ProvinceCityDistrictDialog regionDialog;

    /**
     * Null or empty means a new address. Otherwise it is the ID of the address being edited, used
     * both to load it and to send editAddress.
     */
    private String addressId;
    /**
     * The district chosen, the leaf of the region tree; 0 while none is chosen.
     */
    private int regionId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_address);
        addressId = getIntent().getStringExtra("addressId");

        ((TextView) findViewById(R.id.tv_title)).setText(TextUtils.isEmpty(addressId) ? "新增收货地址" : "编辑收货地址");
        etName = (EditText) findViewById(R.id.et_address_name);
        etPhone = (EditText) findViewById(R.id.et_address_phone);
        tvRegion = (TextView) findViewById(R.id.tv_address_region);
        etDetail = (EditText) findViewById(R.id.et_address_detail);
        etIdCard = (EditText) findViewById(R.id.et_address_idcard);
        scDefault = (SwitchCompat) findViewById(R.id.sc_address_default);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.ll_address_region).setOnClickListener(this);
        findViewById(R.id.bt_address_save).setOnClickListener(this);

        // The dialog loads the region tree as soon as it is built, so it is ready by the first tap.
        regionDialog = new ProvinceCityDistrictDialog(this, this, 0, 0, 0);

        // Only the edit path loads anything; a new address starts with empty fields and regionId
        // 0.
        if (!TextUtils.isEmpty(addressId)) {
            getAddressInfo();
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        netApi = appComponent.getNetApi();
    }

    /**
     * Fills the form from the stored address. regionId is taken from the server along with the
     * region's merged name, so a region left untouched still passes the check in save. A null
     * result leaves the form as it was.
     */
    private void getAddressInfo() {
        showLoadding(true);
        netApi.getAddressInfo(addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<AdressInfoResponce>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNextSuccess(AdressInfoResponce value) {
                        showLoadding(false);
                        UserAddressResult address = value.getResult();
                        if (address != null) {
                            etName.setText(address.getName());
                            etPhone.setText(address.getMobilePhone());
                            regionId = address.getRegionId();
                            tvRegion.setText(address.getRegionMergeName());
                            etDetail.setText(address.getSpecificAddress());
                            etIdCard.setText(address.getIdCardNumber());
                            scDefault.setChecked(address.isIsDefault());
                        }
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        showLoadding(false);
                    }
                });
    }

    @Override
    public void AreaPick(ProvinceCityDistrictDialog dialog, int province, int city, int area, String provinceName, String cityName, String areaName) {
        // Only the district ID is kept; the province and city are used only for the label.
        regionId = area;
        tvRegion.setText(provinceName + " " + cityName + " " + areaName);
        dialog.dismiss();
    }

    /**
     * A consignee, an 11-digit mobile number starting with 1, a region and a street address are
     * required; the first one missing is told and nothing is sent.
     */
    private void save() {
        // Every text is trimmed first, so input made only of spaces counts as empty.
        String name = etName.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        String detail = etDetail.getText().toString().trim();
        // The ID card number is optional and is sent as typed, even when empty.
        String idCard = etIdCard.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            showToast("请输入收货人姓名");
            return;
        }
        // Whole-string match: 1 followed by exactly ten digits passes. Ten or twelve digits in
        // all, a country prefix such as +86, or a space inside all fail.
        if (!phone.matches("^1\\d{10}$")) {
            showToast("请输入正确的手机号码");
            return;
        }
        if (regionId <= 0) {
            showToast("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(detail)) {
            showToast("请输入详细地址");
            return;
        }
        // The switch is sent as the string "true" or "false".
        String isDefault = String.valueOf(scDefault.isChecked());
        Observable<BaseResponse> request;
        if (TextUtils.isEmpty(addressId)) {
            request = netApi.addAddress(idCard, String.valueOf(regionId), name, phone, detail, isDefault);
        } else {
            request = netApi.editAddress(addressId, idCard, String.valueOf(regionId), name, phone, detail, isDefault);
        }
        // The loading view appears only after every check has passed, so a failed check never
        // leaves it showing.
        showLoadding(true);
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNextSuccess(BaseResponse value) {
                        showLoadding(false);
                        showToast("保存成功");
                        setResult(Activity.RESULT_OK);
                        // The caller sees RESULT_OK only after the server accepts the save;
                        // leaving by back, or after a failed request, returns without it.
                        finish();
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        // The form stays filled after an error, so the user can tap save again.
                        showLoadding(false);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_address_region:
                regionDialog.show();
                break;
            case R.id.bt_address_save:
                save();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        // A dialog still showing when the activity is destroyed would stay attached to a finished
        // window.
        if (regionDialog.isShowing()) {
            regionDialog.dismiss();
        }
        super.onDestroy();
    }
}
