/*
 * The bottom bar of a shopping cart: a select-all toggle, a checkout button showing the selected
 * count, price and tax text, and a delete button. isEditStatus switches modes. Edit mode shows
 * delete and an edit-complete view; normal mode shows checkout and the totals. Select-all state
 * lives both in isSelectedAll and in check_all's selected flag. Taps flip it and report it through
 * OnViewClickListener, while setSelect lets the owner set it without a callback.
 */
package com.jk724.health.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jk724.health.R;

public class CartCheckNativationLayout extends FrameLayout implements View.OnClickListener {
    private Button check_count;
    private View check_all;
    private DissizeTextView all_price;
    private TextView taxs;
    /**
     * Mirrors check_all's selected flag. setSelect and selectedAll each write both, so a tap flips
     * from the value the owner last set.
     */
    private boolean isSelectedAll = false;
    private static final String END = ")";
    private static final String CHECKOUT = "结算(";
    private View delete;
    private View ll_cart_total;
    private View check_edit_complete;

    public CartCheckNativationLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CartCheckNativationLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CartCheckNativationLayout(Context context) {
        this(context, null);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.cart_checkgroup, this);
        check_count = (Button) findViewById(R.id.check_count);
        check_all = findViewById(R.id.check_all);
        // 各种价格的显示
        taxs = (TextView) findViewById(R.id.ccnl_taxs);
        all_price = (DissizeTextView) findViewById(R.id.all_price);

        findViewById(R.id.check_all).setOnClickListener(this);
        check_count.setOnClickListener(this);
        delete = findViewById(R.id.check_delete);
        // Starts in normal mode with delete hidden; the edit-complete view keeps its layout
        // visibility until isEditStatus is called.
        delete.setVisibility(GONE);
        ll_cart_total = findViewById(R.id.ll_cart_total);
        check_edit_complete = findViewById(R.id.check_edit_complete);
    }

    public View getComplete() {
        return check_edit_complete;
    }

    public void isEditStatus(boolean isEdit) {
        delete.setVisibility(isEdit ? VISIBLE : GONE);
        check_count.setVisibility(isEdit ? GONE : VISIBLE);
        ll_cart_total.setVisibility(isEdit ? GONE : VISIBLE);
        check_edit_complete.setVisibility(!isEdit ? GONE : VISIBLE);
    }

    /**
     * Delete taps go straight to the host's listener, not through OnViewClickListener.
     */
    public void setDeletOnClickListener(OnClickListener l) {
        delete.setOnClickListener(l);
    }

    public void setPrice(String price, String taxs) {
        all_price.setDissizeText(price);
        this.taxs.setText(taxs);
    }

    /**
     * For example, a count of 3 gives the label 结算(3).
     */
    public void setCheckCount(int count) {
        check_count.setText(CHECKOUT + count + END);
    }

    public void setCheckEnable(boolean enable) {
        check_count.setEnabled(enable);
    }


    public void setSelect(boolean select) {
        isSelectedAll = select;
        check_all.setSelected(select);
    }


    /**
     * Runs only from onClick after the listener null check, so the callback below always has a
     * listener.
     */
    private void selectedAll(View v) {
        isSelectedAll = !isSelectedAll;
        v.setSelected(isSelectedAll);
        mOnViewClickListener.onSelectedAllClick(v, isSelectedAll);
    }

    private OnViewClickListener mOnViewClickListener;

    public void setOnViewClickListener(OnViewClickListener onViewClickListener) {
        this.mOnViewClickListener = onViewClickListener;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, taps on both buttons are ignored entirely, including the
        // select-all toggle itself.
        if (mOnViewClickListener != null) {
            switch (v.getId()) {
                case R.id.check_count:
                    checkOut(v);
                    break;
                case R.id.check_all:
                    selectedAll(v);
                    break;
            }
        }
    }

    private void checkOut(View v) {
        mOnViewClickListener.onCheckOut();
    }

    public interface OnViewClickListener {
        void onSelectedAllClick(View v, boolean isSelected);

        void onCheckOut();
    }

    /**
     * Reads the view's flag rather than the field; the two stay equal because every write sets
     * both.
     */
    public boolean isSelectedAll() {
        return check_all.isSelected();
    }

}
