/*
 * Renders a mixed cart list in which each row's item type picks one of three layouts and one bind
 * method in convert. Product rows carry state shared with CartFragment. The check and edit flags
 * live on each CartProductInfo, the fragment's select-all button is kept in step with them, and a
 * check outside edit mode is handed to fragment.setSelectItem. Quantity changes pass through a
 * count control whose intercept listener sends the new count to the server, and isChangingNum
 * keeps at most one such request in flight.
 */
package com.jk724.health.view.common.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.support.bean.CarFirstTitleBean;
import com.jk724.health.common.net.support.bean.CartProductInfo;
import com.jk724.health.common.net.support.bean.PromotionActivitiesBean;
import com.jk724.health.common.net.support.bean.ShopCarMultiItem;
import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.net.support.bean.goodsBuyQtyRange;
import com.jk724.health.common.ui.CountControlerView;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.data.JKApplication;
import com.jk724.health.view.cart.CartFragment;
import com.jk724.health.view.common.message.CartChangedMessage;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

/**
 * The cart list of CartFragment over the rows CartModel builds: region titles (type 1), promotion
 * activities (type 2) and product lines (type 3), valid or invalid. Outside edit mode a line's
 * check goes to the server through the fragment; in edit mode it only marks the line for
 * deletion. A quantity change is sent to the server and then a CartChangedMessage makes the
 * fragment reload the cart and its totals.
 */
public class ShopCarAdapter extends BaseQuickAdapter<ShopCarMultiItem, BaseViewHolder> {

    /**
     * Receives checks made outside edit mode and owns the select-all button that this adapter
     * keeps in step.
     */
    private CartFragment fragment;
    /**
     * Blocks a second quantity change while one is on its way to the server.
     */
    private boolean isChangingNum;

    public ShopCarAdapter(CartFragment fragment) {
        // The cast selects the list constructor, and the adapter starts with no rows.
        super((List<ShopCarMultiItem>) null);
        this.fragment = fragment;
        // The row type comes from the item itself and selects one of the three layouts registered
        // below.
        setMultiTypeDelegate(new MultiTypeDelegate<ShopCarMultiItem>() {
            @Override
            protected int getItemType(ShopCarMultiItem item) {
                return item.getItemType();
            }
        });
        getMultiTypeDelegate()
                .registerItemType(ShopCarMultiItem.FIRST_TITLE, R.layout.item_shopcar_region)
                .registerItemType(ShopCarMultiItem.SECONDE_TITLE, R.layout.item_shopcar_activity)
                .registerItemType(ShopCarMultiItem.CAR_ITEM, R.layout.item_shopcar_product);
    }

    /**
     * Entering edit mode marks every valid line editable and unchecked, so deletion starts from an
     * empty choice. Lines loaded afterwards come from the server and are not in edit mode.
     */
    public void setEdit(boolean edit) {
        // There is nothing to mark before any rows have been set.
        if (mData == null) {
            return;
        }
        for (ShopCarMultiItem item : mData) {
            if (item.getItemType() == ShopCarMultiItem.CAR_ITEM) {
                CartProductInfo productInfo = (CartProductInfo) item.getData();
                // Invalid lines never enter edit mode, so they cannot be marked for deletion.
                if (!productInfo.getIsInvalid()) {
                    productInfo.setEdit(edit);
                    if (edit) {
                        // Leaving edit mode keeps the check flags as they were; only entering edit
                        // mode clears them.
                        productInfo.setChecked(false);
                    }
                }
            }
        }
        // Any product row may have changed, so the whole list is rebound.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCarMultiItem item) {
        // Any other row type binds nothing.
        switch (item.getItemType()) {
            case ShopCarMultiItem.FIRST_TITLE:
                convertRegion(helper, (CarFirstTitleBean) item.getData());
                break;
            case ShopCarMultiItem.SECONDE_TITLE:
                convertActivity(helper, (PromotionActivitiesBean) item.getData());
                break;
            case ShopCarMultiItem.CAR_ITEM:
                convertProduct(helper, (CartProductInfo) item.getData());
                break;
        }
    }

    private void convertRegion(BaseViewHolder helper, CarFirstTitleBean bean) {
        helper.setText(R.id.tv_region_name, getRegionName(bean.getType()));
        TextView tvPromotion = helper.getView(R.id.tv_region_promotion);
        List<PromotionActivitiesBean> promotions = bean.getPromotionActivities();
        // With no promotions the line is hidden, so a reused row does not show another region's
        // text.
        if (StringUtils.isEmptyList(promotions)) {
            tvPromotion.setVisibility(View.GONE);
        } else {
            StringBuilder builder = new StringBuilder();
            for (PromotionActivitiesBean promotion : promotions) {
                if (builder.length() > 0) {
                    builder.append("\n");
                }
                // Each promotion gets its own line; for example, two promotions give
                // "【typeA】titleA" on one line and "【typeB】titleB" on the next.
                builder.append("【").append(promotion.getTypeName()).append("】").append(promotion.getTitle());
            }
            tvPromotion.setText(builder.toString());
            tvPromotion.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Region types: 1 domestic warehouse, 2 bonded warehouse, 3 direct mail from abroad.
     */
    private String getRegionName(int type) {
        switch (type) {
            case 1:
                return "国内仓发货";
            case 2:
                return "保税仓发货";
            case 3:
                return "海外直邮";
            // Any other type, including 0, gets the generic label.
            default:
                return "健康724商品";
        }
    }

    private void convertActivity(BaseViewHolder helper, PromotionActivitiesBean bean) {
        // A null activity clears both texts so that a reused row shows nothing left over.
        if (bean == null) {
            helper.setText(R.id.tv_activity_tag, "");
            helper.setText(R.id.tv_activity_title, "");
            return;
        }
        helper.setText(R.id.tv_activity_tag, bean.getTypeName());
        helper.setText(R.id.tv_activity_title, bean.getTitle());
    }

    private void convertProduct(BaseViewHolder helper, final CartProductInfo productInfo) {
        ImageView ivCheck = helper.getView(R.id.iv_cart_check);
        TextView tvInvalidTag = helper.getView(R.id.tv_cart_invalid_tag);
        LoaderImageView livProduct = helper.getView(R.id.liv_cart_product);
        TextView tvInvalidReason = helper.getView(R.id.tv_cart_invalid_reason);
        CountControlerView ccvCount = helper.getView(R.id.ccv_cart_count);
        TextView tvCount = helper.getView(R.id.tv_cart_product_count);

        ImageLoaderUtils.getInstance().loadImage(productInfo.getProductImg(), livProduct);
        helper.setText(R.id.tv_cart_product_name, productInfo.getProductName());
        helper.setText(R.id.tv_cart_product_spec, JK724Utils.getSpecs(productInfo.getProductSpecifications()));
        helper.setText(R.id.tv_cart_product_price, StringUtils.moneyFormat(productInfo.getProductPrice()));

        if (productInfo.getIsInvalid()) {
            // Invalid lines can be neither chosen nor changed; they say why they are invalid.
            ivCheck.setVisibility(View.GONE);
            // The hidden check and count control lose any listeners left from a valid line this
            // holder showed before.
            ivCheck.setOnClickListener(null);
            tvInvalidTag.setVisibility(View.VISIBLE);
            tvInvalidReason.setVisibility(View.VISIBLE);
            tvInvalidReason.setText(getInvalidReason(productInfo));
            ccvCount.setVisibility(View.GONE);
            ccvCount.setOnInterceptCountChangeListener(null);
            tvCount.setVisibility(View.VISIBLE);
            // The quantity is shown read-only instead, for example "x3".
            tvCount.setText("x" + productInfo.getProductCount());
            return;
        }

        // The visibilities are reset because the holder may have shown an invalid line before.
        ivCheck.setVisibility(View.VISIBLE);
        tvInvalidTag.setVisibility(View.GONE);
        tvInvalidReason.setVisibility(View.GONE);
        tvCount.setVisibility(View.GONE);
        // The selected state draws the line's check flag.
        ivCheck.setSelected(productInfo.isCheck());
        ivCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (productInfo.isEdit()) {
                    // Edit mode marks lines for deletion locally.
                    productInfo.setChecked(!productInfo.isCheck());
                    notifyDataSetChanged();
                    // Select-all now follows whether every valid line is checked.
                    fragment.tvChkAll.setSelected(isAllChecked());
                } else {
                    // The line itself is not changed here; the fragment's setSelectItem takes
                    // over.
                    fragment.setSelectItem(productInfo);
                }
            }
        });

        ccvCount.setVisibility(View.VISIBLE);
        // The old listener is detached before the bounds and count are set. If these setters
        // report a change, it cannot reach the line this holder showed before.
        ccvCount.setOnInterceptCountChangeListener(null);
        // The bounds come from getMinCount and getMaxCount; for example, a line with stock 20, no
        // buy range and a purchase limit of 5 gets 1 to 5.
        ccvCount.setMinCount(getMinCount(productInfo));
        ccvCount.setMaxCount(getMaxCount(productInfo));
        ccvCount.setCount(productInfo.getProductCount());
        ccvCount.setOnInterceptCountChangeListener(new CountControlerView.OnInterceptCountChangeListener() {
            @Override
            public boolean onInterceptCountChangeListener(int preCount, int count) {
                // The shown count changes only once the server has taken the new quantity.
                if (count != preCount) {
                    // Only a real change is sent, and setCartProductNum drops it while another
                    // change is still in flight.
                    setCartProductNum(productInfo, count);
                }
                // Returning true intercepts the change in every case, including when the request
                // fails or is dropped.
                return true;
            }
        });
    }

    private String getInvalidReason(CartProductInfo productInfo) {
        // Off-shelf wins over sold-out when both are set; Boolean.TRUE.equals treats a null flag
        // as false.
        if (Boolean.TRUE.equals(productInfo.isOffShelves())) {
            return "商品已下架";
        }
        if (Boolean.TRUE.equals(productInfo.isNoInventory())) {
            return "商品已售罄";
        }
        // Fallback for an invalid line with neither flag set.
        return "商品已失效";
    }

    /**
     * The smallest quantity a line takes: the goods' buy minimum, at least 1.
     */
    private int getMinCount(CartProductInfo productInfo) {
        int min = 1;
        goodsBuyQtyRange range = productInfo.getQtyRange();
        // For example, a buy minimum of 3 gives 3, while no range or a minimum of 0 gives 1.
        if (range != null && range.getMinimum() > min) {
            min = range.getMinimum();
        }
        return min;
    }

    /**
     * The largest quantity a line takes: the stock, capped by the goods' buy maximum and its
     * purchase limit where they are set.
     */
    private int getMaxCount(CartProductInfo productInfo) {
        int max = productInfo.getInventoryQty();
        goodsBuyQtyRange range = productInfo.getQtyRange();
        // A null, zero or negative buy maximum sets no cap.
        if (range != null && range.getMaximum() != null && range.getMaximum() > 0 && range.getMaximum() < max) {
            max = range.getMaximum();
        }
        int limited = productInfo.getLimitedBuyCount();
        // For example, stock 20, a buy maximum of 10 and a purchase limit of 5 give 5. With a
        // limit of 0 and no buy maximum, the stock of 20 is the cap.
        if (limited > 0 && limited < max) {
            max = limited;
        }
        return max;
    }

    private boolean isAllChecked() {
        // Invalid lines are skipped, so a cart with no valid lines counts as all checked.
        for (ShopCarMultiItem item : mData) {
            if (item.getItemType() == ShopCarMultiItem.CAR_ITEM) {
                CartProductInfo productInfo = (CartProductInfo) item.getData();
                if (!productInfo.getIsInvalid() && !productInfo.isCheck()) {
                    return false;
                }
            }
        }
        return true;
    }

    private void setCartProductNum(final CartProductInfo productInfo, final int count) {
        // A change made while another is pending is dropped; because the control intercepted it,
        // the old count stays on screen.
        if (isChangingNum) {
            return;
        }
        isChangingNum = true;
        // The adapter holds no API of its own, so it takes the application component's.
        JKApplication.getApp().getAppComponent().getNetApi()
                .setCartProductNum(productInfo.getProductID(), String.valueOf(count))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNextSuccess(BaseResponse value) {
                        // The flag is cleared on both success and error, so one failure does not
                        // block later changes.
                        isChangingNum = false;
                        // The local count is updated so that the rebind shows it before the cart
                        // reload arrives.
                        productInfo.setCartProductNum(count);
                        notifyDataSetChanged();
                        // The totals and the selected count are the server's, so the cart reloads.
                        EventBus.getDefault().post(new CartChangedMessage(true));
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        // On failure the line keeps its old count and no message is posted.
                        isChangingNum = false;
                    }
                });
    }
}
