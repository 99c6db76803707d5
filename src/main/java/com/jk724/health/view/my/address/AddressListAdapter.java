/*
 * Binds each UserAddressResult to an item_address row and forwards the row's taps to the
 * OnAddressActionListener given at construction. The default flag drives three views at once: the
 * tag's visibility, the icon's selected state and the text of the set-default button.
 */
package com.jk724.health.view.my.address;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jk724.health.R;
import com.jk724.health.common.net.support.bean.UserAddressResult;
import com.jk724.health.view.common.adapter.base.BaseAdatper;

/**
 * Rows of the address list: name, phone, full address, the default mark and the set-default, edit
 * and delete actions, which go to the listener.
 */
public class AddressListAdapter extends BaseAdatper<UserAddressResult, BaseViewHolder> {

    /**
     * Implemented by the screen that owns the list. Each method receives the row's own address
     * object.
     */
    public interface OnAddressActionListener {
        void onChoose(UserAddressResult address);

        void onSetDefault(UserAddressResult address);

        void onEdit(UserAddressResult address);

        void onDelete(UserAddressResult address);
    }

    private OnAddressActionListener listener;

    public AddressListAdapter(OnAddressActionListener listener) {
        // Starts with no data; the owner supplies the rows later.
        super(R.layout.item_address, null);
        this.listener = listener;
    }

    /**
     * Runs each time a row is bound, including when a recycled view is reused. Every listener is
     * therefore set again here, so it captures the item now shown and not an older one.
     */
    @Override
    protected void convert(BaseViewHolder helper, final UserAddressResult item) {
        helper.setText(R.id.tv_address_name, item.getName());
        helper.setText(R.id.tv_address_phone, item.getPhone());
        helper.setText(R.id.tv_address_detail, item.getDetailAddress());
        View tvDefaultTag = helper.getView(R.id.tv_address_default_tag);
        tvDefaultTag.setVisibility(item.isIsDefault() ? View.VISIBLE : View.GONE);
        View ivDefault = helper.getView(R.id.iv_address_default);
        ivDefault.setSelected(item.isIsDefault());
        helper.setText(R.id.tv_address_set_default, item.isIsDefault() ? "默认地址" : "设为默认");

        helper.getView(R.id.ll_address_info).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onChoose(item);
            }
        });
        helper.getView(R.id.ll_address_set_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the button of the address that is already default does nothing.
                if (!item.isIsDefault()) {
                    listener.onSetDefault(item);
                }
            }
        });
        helper.getView(R.id.tv_address_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEdit(item);
            }
        });
        helper.getView(R.id.tv_address_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete(item);
            }
        });
    }
}
