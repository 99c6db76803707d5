/*
 * Shows either a chosen address or an empty placeholder, both from one inflated layout.
 * setAddressInfo stores the address and then switches the panels. A null address shows the
 * placeholder and hides the address rows and location icon. Any other address shows them and
 * copies the name, phone and detail into the text views.
 */
package com.jk724.health.common.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jk724.health.R;
import com.jk724.health.data.bean.AddressAble;

/**
 * 公用的展示地址的widget
 *
 */
public class AddressShowView extends FrameLayout {

    @BindView(R.id.tv_address_name)
    TextView tvAddressName;
    @BindView(R.id.tv_address_phone)
    TextView tvAddressPhone;
    @BindView(R.id.tv_address_detail)
    TextView tvAddressDetail;
    @BindView(R.id.ll_address)
    LinearLayout llAddressChoosed;
    @BindView(R.id.ll_address_not)
    LinearLayout llAddressNot;
    @BindView(R.id.iv_location)
    ImageView iv_location;

    /**
     * Holds the address set last, which may be null; changeStatus and setAddress read it.
     */
    private AddressAble addressInfo;

    public AddressShowView(@NonNull Context context) {
        this(context, null);
    }

    public AddressShowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddressShowView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflating with this view as root attaches the layout as its child. That must happen
        // before ButterKnife.bind, because binding looks the ids up under this view and fails on
        // any that are missing.
        View.inflate(getContext(), R.layout.ui_address_show, this);
        ButterKnife.bind(this);
    }

    public void setAddressInfo(AddressAble addressInfo) {
        this.addressInfo = addressInfo;
        changeStatus();
    }

    private void changeStatus() {
        if (addressInfo == null) {
            setVisibilityStatus(false);
        } else {
            setVisibilityStatus(true);
            setAddress();
        }
    }

    private void setVisibilityStatus(boolean status) {
        if (status) {
            llAddressChoosed.setVisibility(View.VISIBLE);
            iv_location.setVisibility(View.VISIBLE);
            llAddressNot.setVisibility(View.GONE);
        } else {
            llAddressChoosed.setVisibility(View.GONE);
            llAddressNot.setVisibility(View.VISIBLE);
            iv_location.setVisibility(View.GONE);
        }
    }


    /**
     * Assumes addressInfo is not null; it is reached only through changeStatus after that check.
     */
    private void setAddress() {
        tvAddressName.setText(addressInfo.getName());
        tvAddressPhone.setText(addressInfo.getPhone());
        tvAddressDetail.setText(addressInfo.getDetailAddress());
    }


}
