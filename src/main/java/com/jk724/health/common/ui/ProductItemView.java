/*
 * Product card that shows a ProductAble's image, names, prices and promotion tags, using either a
 * list layout or a grid layout. The constructor inflates the grid layout, since isList starts
 * false. setOrientation tears down and re-inflates only when the mode changes, and setProduct then
 * fills the bound views through setData. Re-inflating discards the filled views and does not
 * redraw the stored product, so setProduct must be called after any setOrientation call. In grid
 * mode the image height comes from half the screen width, and the card gets equal padding on all
 * sides.
 */
package com.jk724.health.common.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.support.bean.PromotionActivitiesBean;
import com.jk724.health.common.util.DisplayUtils;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.data.bean.ProductAble;

import java.util.List;

public class ProductItemView extends FrameLayout {
    private boolean isList;
    /**
     * True once the views are inflated and bound; setOrientation uses it to decide whether the old
     * bindings must be released first.
     */
    private boolean isBind;
    private ProductAble product;
    private Context mContext;

    @BindView(R.id.liv_item_product)
    LoaderImageView livItemProduct;
    @BindView(R.id.tv_item_productName)
    TextView tvItemProductName;
    @BindView(R.id.tv_item_productSubName)
    TextView tvItemProductSubName;
    @BindView(R.id.tv_product_price)
    TextView tvProductPrice;
    @BindView(R.id.tv_product_price_old)
    TextView tvProductPriceOld;
    @BindView(R.id.ll_tags)
    LinearLayout ll_tags;

    private Unbinder bind;

    public ProductItemView(@NonNull Context context) {
        this(context, null);
    }

    public ProductItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {
        // isList is false during construction, so the first inflate always uses the grid layout.
        int layout = isList ? R.layout.item_list_product : R.layout.item_grid_product;
        LayoutInflater.from(getContext()).inflate(layout, this);
        bind = ButterKnife.bind(this);
        isBind = true;
        if (!isList) {
            setViewParam();
            // Grid cards get the x5 dimension as padding on all four sides; list cards reset the
            // padding to zero.
            int margin = (int) getContext().getResources().getDimension(R.dimen.x5);
            setPadding(margin, margin, margin, margin);
        }else {
            setPadding(0,0,0,0);
        }
    }

    private void setViewParam() {
        // Keeps a 338:298 width-to-height ratio at half the screen width. On a 1080-pixel screen
        // the width is 540 and the height is 540*298/338 = 476 after integer division. The image's
        // parent must be a LinearLayout for these params.
        int width = DisplayUtils.getWidthPixels() / 2;
        int height = width * 298 / 338;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        livItemProduct.setLayoutParams(params);
    }

    private void removeBind() {
        // Unbinding before removeAllViews nulls the old fields, so none of them keep pointing at
        // detached views.
        if (bind != null) bind.unbind();
        removeAllViews();
    }

    public void setOrientation(boolean isList) {
        // Rebuilds only when nothing is bound yet or the mode actually changes. A repeated call
        // with the same mode keeps the current views and their content.
        if (!isBind || this.isList != isList) {
            if (isBind) removeBind();
            this.isList = isList;
            initView();
        }
    }

    public void setProduct(ProductAble product) {
        // A null product is ignored and the previous content stays.
        if (product != null) {
            this.product = product;
            setData();
        }
    }

    private void setData() {
        if (product != null) {
            ImageLoaderUtils.getInstance().loadImage(product.getProductImg(), livItemProduct);
            tvItemProductName.setText(product.getProductName());
            tvItemProductSubName.setText(product.getProductSubName());
            tvProductPrice.setText(StringUtils.moneyFormat(product.getProductPrice()));
            StringUtils.moneySplit(tvProductPriceOld);
            tvProductPriceOld.setText(StringUtils.moneyFormat(product.getProductOldPrice()));
            List<PromotionActivitiesBean> labLis = product.getPromotionLabels();
            if (!StringUtils.isEmptyList(labLis)) {
                ll_tags.setVisibility(VISIBLE);
                // Clears the tags of a previously shown product, because the same view may be
                // filled again.
                ll_tags.removeAllViews();
                for (PromotionActivitiesBean bean : labLis) {
                    // With a null parent, the tag root's XML layout attributes are not applied,
                    // and addView uses the LinearLayout's defaults instead.
                    View tag = LayoutInflater.from(mContext).inflate(R.layout.inlclude_item_tags, null);
                    TextView tv_tag = (TextView) tag.findViewById(R.id.tv_tag);
                    tv_tag.setText(bean.getTypeName());
                    // The type name stored as the view's tag is the key used below to skip
                    // duplicates.
                    tag.setTag(bean.getTypeName());

                    // A label is added only when no existing chip carries an equal type name; for
                    // the labels A, A, B, only two chips appear, A and B.
                    if (ll_tags.getChildCount()>0){
                        boolean isAdd = false;
                        for (int i = 0; i < ll_tags.getChildCount(); i++) {
                            View childView = ll_tags.getChildAt(i);
                            if (childView.getTag().equals(bean.getTypeName())) {
                                isAdd = true;
                            }
                        }
                        if (!isAdd){
                            ll_tags.addView(tag);
                        }
                    }else {
                        ll_tags.addView(tag);
                    }
                }
            } else {
                ll_tags.setVisibility(GONE);
            }

        }
    }
}
