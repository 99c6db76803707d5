/*
 * Lists the user's shipping addresses and lets each one be chosen, made default, edited, deleted
 * or added. The list is fetched from NetApi on the io scheduler and handed to AddressListAdapter
 * on the main thread. The adapter reports row taps back through the OnAddressActionListener
 * methods. Set-default and delete share changeObserver, which on success reloads the whole list
 * instead of patching rows. Every subscription goes into one CompositeDisposable, which onDestroy
 * disposes.
 */
package com.jk724.health.view.my.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.bean.AddressListResponse;
import com.jk724.health.common.net.support.bean.JK724Constant;
import com.jk724.health.common.net.support.bean.UserAddressResult;
import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.router.RouterPath;
import com.jk724.health.data.AppComponent;
import com.jk724.health.data.JKApplication;
import com.jk724.health.view.common.base.BaseActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The user's addresses: set default, edit, delete and add. Opened with the extra "isChoose" for a
 * result, a tap on an address returns it to the caller as JSON under JK724Constant.ADDRESSINFO.
 */
@Route(path = RouterPath.ADDRESS_LIST)
public class AddressListActivity extends BaseActivity implements AddressListAdapter.OnAddressActionListener, View.OnClickListener {
    /**
     * Request code checked in onActivityResult; a RESULT_OK under this code reloads the list.
     */
    private static final int REQUEST_EDIT = 189;

    private AddressListAdapter adapter;
    private NetApi netApi;
    /**
     * Holds the Disposable of every request so that onDestroy can cut them all off together, and
     * no response touches the views after that.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * True only when the caller passed isChoose. It decides whether a tap on an address returns
     * that address or opens the editor.
     */
    private boolean isChoose;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_list);
        isChoose = getIntent().getBooleanExtra("isChoose", false);
        ((TextView) findViewById(R.id.tv_title)).setText(isChoose ? "选择收货地址" : "收货地址");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.bt_add_address).setOnClickListener(this);

        RecyclerView rcyAddress = (RecyclerView) findViewById(R.id.rcy_address);
        rcyAddress.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data; rows appear only when getAddressList hands it the
        // server's items.
        rcyAddress.setAdapter(adapter = new AddressListAdapter(this));
        // The adapter shows this view while it has no rows, including before the first load
        // returns.
        adapter.setEmptyView(View.inflate(this, R.layout.view_default_address, null));
        getAddressList();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        netApi = appComponent.getNetApi();
    }

    /**
     * Shows the loading view, fetches every address and replaces the adapter's data with the
     * result's items. A response whose result is null hides the loading view but leaves the
     * current rows in place. An error only hides the loading view.
     */
    private void getAddressList() {
        showLoadding(true);
        netApi.getAddressList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<AddressListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNextSuccess(AddressListResponse value) {
                        showLoadding(false);
                        if (value.getResult() != null) {
                            adapter.setNewData(value.getResult().getItems());
                        }
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        showLoadding(false);
                    }
                });
    }

    /**
     * Success of a change reloads the list, so the default mark follows the server.
     */
    private NetObserver<BaseResponse> changeObserver(final String successText) {
        // A new observer is built for each call, so the toast text matches the action. On success
        // the loading view is not hidden here, because getAddressList shows it again and hides it
        // when the reload ends.
        return new NetObserver<BaseResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNextSuccess(BaseResponse value) {
                showToast(successText);
                getAddressList();
            }

            @Override
            public void onErrorHappend(Throwable e) {
                showLoadding(false);
            }
        };
    }

    @Override
    public void onChoose(UserAddressResult address) {
        // Without isChoose, a tap on the address block behaves like the edit action.
        if (isChoose) {
            Intent data = new Intent();
            // The whole address goes back as a single JSON string made by the app's shared Gson.
            data.putExtra(JK724Constant.ADDRESSINFO, JKApplication.getApp().getGson().toJson(address));
            setResult(Activity.RESULT_OK, data);
            finish();
        } else {
            onEdit(address);
        }
    }

    @Override
    public void onSetDefault(UserAddressResult address) {
        showLoadding(true);
        // editAddress resends every field of the address unchanged, with only the default flag set
        // to "true". The reload that follows then shows the server's default mark on each row.
        netApi.editAddress(String.valueOf(address.getID()), address.getIdCardNumber(), String.valueOf(address.getRegionId()),
                address.getName(), address.getMobilePhone(), address.getSpecificAddress(), "true")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(changeObserver("已设为默认地址"));
    }

    @Override
    public void onEdit(UserAddressResult address) {
        // Passes the ID as text. The add button in onClick opens the same screen with null, so the
        // form starts empty.
        RouterHelper.jumpToAddressEdit(this, String.valueOf(address.getID()));
    }

    @Override
    public void onDelete(final UserAddressResult address) {
        // Nothing is sent until the second button confirms; the cancel button only closes the
        // dialog.
        showSimpleAlertDialog("提示", "确定要删除该地址吗？", true, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        }, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                showLoadding(true);
                netApi.deletAddress(String.valueOf(address.getID()))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(changeObserver("删除成功"));
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_add_address:
                RouterHelper.jumpToAddressEdit(this, null);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled results leave the list as it is.
        if (requestCode == REQUEST_EDIT && resultCode == Activity.RESULT_OK) {
            getAddressList();
        }
    }

    @Override
    protected void onDestroy() {
        // Disposed before super, so no pending request delivers into a destroyed screen.
        disposables.dispose();
        super.onDestroy();
    }
}
