/*
 * Lists the user's saved products in two modes: in normal mode tapping a row opens the product
 * detail, and in edit mode tapping toggles the row's check mark. In edit mode each tap also works
 * out whether every item is checked and pushes that into the hosting fragment's select-all
 * checkbox and flag. The edit flag lives on the adapter and the check flags on the items; setEdit
 * and setCheckall let the host switch modes and check or clear everything.
 */
package com.jk724.health.view.common.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.data.bean.CanCheckProductAble;
import com.jk724.health.view.common.adapter.base.BaseAdatper;
import com.jk724.health.view.my.user.ProductCollectionFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionsAdapter extends BaseAdatper<CanCheckProductAble, BaseViewHolder> {

    /**
     * Refers to the list given to the constructor; the tap handler scans it both to toggle and to
     * compute select-all.
     */
    private List<CanCheckProductAble> mList = new ArrayList<>();
    private boolean isEdit;
    private ProductCollectionFragment fragment;

    public MyCollectionsAdapter(Context context, List<CanCheckProductAble> temList, ProductCollectionFragment temFragment) {
        super(R.layout.item_my_collections, temList);
        mContext = context;
        mList = temList;
        fragment = temFragment;
    }

    public boolean isEdit() {
        return isEdit;
    }

    /**
     * Only stores the flag; the caller must refresh the list for the check marks to appear or
     * disappear.
     */
    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final CanCheckProductAble canCheckProductAble) {
        baseViewHolder.getView(R.id.item_surface).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEdit) {

                    boolean isCheckAll = true;
                    for (CanCheckProductAble temDatum : mList) {
                        // Matches by product ID rather than identity, so every entry with that ID
                        // flips together. The same pass clears isCheckAll if any entry is
                        // unchecked: for example, 3 items with 2 checked gives false.
                        if (canCheckProductAble.getProductID().equals(temDatum.getProductID())) {
                            temDatum.setChecked(!temDatum.isCheck());
                        }
                        if (!temDatum.isCheck()) {
                            isCheckAll = false;
                        }
                    }
                    // Writes straight into the fragment's fields, so the fragment's checkboxAll
                    // must exist before any tap in edit mode. MyCollectionsActivity hosts the list
                    // without a fragment.
                    if (fragment != null) {
                        fragment.checkboxAll.setChecked(isCheckAll);
                        fragment.isCheckAll = isCheckAll;
                    }
                    // Redraws all rows so the check marks match the toggled flags.
                    notifyDataSetChanged();

                } else {
                    RouterHelper.jumpToProductDetail(canCheckProductAble.getProductID());
                }
            }
        });

        TextView tv_ck = (TextView) baseViewHolder.getView(R.id.tv_ck);

        // Set on every bind so recycled rows follow the current edit mode.
        tv_ck.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        tv_ck.setSelected(canCheckProductAble.isCheck());


        LoaderImageView loaderImageView = baseViewHolder.getView(R.id.liv_produt);
        ImageLoaderUtils.getInstance().loadImage(canCheckProductAble.getProductImg(), loaderImageView);

        baseViewHolder.setText(R.id.tv_name, canCheckProductAble.getProductName());
        baseViewHolder.setText(R.id.tv_price, JK724Utils.getRMBSymbol() + canCheckProductAble.getProductPrice());

        TextView tv_under_stock = (TextView) baseViewHolder.getView(R.id.tv_under_stock);
        boolean isOffShelves = canCheckProductAble.isOffShelves();
        boolean isNoInventory = canCheckProductAble.isNoInventory();
        // Off-shelf takes precedence: an item that is both off the shelves and out of stock shows
        // the off-shelf label, and an item with neither flag hides the label.
        if (isNoInventory || isOffShelves) {
            tv_under_stock.setVisibility(View.VISIBLE);
            if (isOffShelves) {
                tv_under_stock.setText("已下架");
            } else {
                tv_under_stock.setText("库存不足");
            }
        } else {
            tv_under_stock.setVisibility(View.GONE);
        }
    }

    /**
     * Sets every item's flag to the same value and redraws; unlike a tap, it does not touch the
     * fragment's select-all controls.
     */
    public void setCheckall(boolean isCheck){
        for (CanCheckProductAble mDatum : mData) {
            mDatum.setChecked(isCheck);
        }
        notifyDataSetChanged();
    }

}
