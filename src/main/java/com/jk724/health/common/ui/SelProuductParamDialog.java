/*
 * A bottom sheet for choosing a product variant and a quantity. Each specification group becomes a
 * titled row of check boxes. SpeclIdLis holds the chosen value ids, one per group, and maps
 * reaches the boxes by group name and position. A click makes that box the group's only checked
 * value. Then every variant whose spec ids StringUtils.compare matches is passed to chengData,
 * which sets productId and refreshes the image, name, price, quantity limits and stock buttons.
 * Cart and buy-now forward productId and the count to the hosting ProductDetailsActivity, and
 * every dismissal reports the same pair to the onDismissListener.
 */
package com.jk724.health.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.support.bean.ProductDetailsResponse;
import com.jk724.health.common.util.DisplayUtils;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.view.classification.productdetail.ProductDetailsActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelProuductParamDialog extends Dialog {
    /**
     * Every variant of the product; replaced by productInfo.getAllGoods() in the constructor.
     */
    List<ProductDetailsResponse.AllProductSpecification> allGoods = new ArrayList<>();


    private Context mContext;
    private LayoutInflater inflater;
    private android.view.WindowManager.LayoutParams lp; // 窗口的管理
    @BindView(R.id.tv_productpop_price)
    TextView tvProductpopPrice;
    @BindView(R.id.tv_productpop_name)
    TextView tvProductpopName;
    @BindView(R.id.liv_productpop_img)
    LoaderImageView livProductpopImg;
    @BindView(R.id.ll_specification_tagcontainer)
    LinearLayout llSpecificationTagcontainer;


    @BindView(R.id.ccv_product_pop)
    CountControlerView ccvProductPop;
    @BindView(R.id.bt_specilState)
    Button btSpecilState;
    @BindView(R.id.bt_productpop_add_shoppingcart)
    Button btProductpopAddShoppingcart;
    @BindView(R.id.bt_productpop_buy_now)
    Button btProductpopBuyNow;
    private LayoutInflater inflate;
    /**
     * Check boxes of the group being built, keyed by their index as a string; a new map is made
     * for each group and stored in maps under the group's name.
     */
    private Map<String, Object> mapstandarchks;
    /**
     * Ids of the currently selected spec values; seeded from the initial variant on the first
     * chengData call and then kept in step by box clicks.
     */
    private List<Integer> SpeclIdLis = new ArrayList<>();
    /**
     * Group name to (index string to CheckBox); lets a click handler reach the sibling boxes of
     * its group.
     */
    private Map<String, Map<String, Object>> maps = new HashMap<>();
    private ProductDetailsResponse.ProductDetailsResult productInfo;
    private String productId;
    /**
     * Set only when the context is a ProductDetailsActivity; the cart and buy-now buttons call
     * into it.
     */
    private ProductDetailsActivity activity;

    private onDismissListener listenr;

    /**
     * productInfo supplies the groups and the variants; listenr receives the last chosen productId
     * and count whenever the dialog is dismissed.
     */
    public SelProuductParamDialog(Context context, ProductDetailsResponse.ProductDetailsResult productInfo, final onDismissListener listenr) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        if (mContext instanceof ProductDetailsActivity) {
            activity = (ProductDetailsActivity) mContext;
        }
        this.productInfo = productInfo;
        inflate = LayoutInflater.from(mContext);
        this.listenr = listenr;
        allGoods = productInfo.getAllGoods();
        inflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.pop_product_specifi, null);
        layout.setMinimumWidth(DisplayUtils.getWidthPixels());
        setContentView(layout);
        ButterKnife.bind(this, layout);
        lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
        setCanceledOnTouchOutside(true);

        // Must run before addSpecView: the first call fills SpeclIdLis with the initial product's
        // spec ids, which addSpecView uses to pre-check boxes.
        chengData(productInfo.getId());

        addSpecView();

        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {

                // Fires on every dismissal, including after the cart and buy-now buttons, with
                // whichever variant and count were current.
                listenr.ondissmis(productId, ccvProductPop.getCount());
            }
        });
    }


    /**
     * 添加参数界面
     */
    private void addSpecView() {
        final List<ProductDetailsResponse.AllCommoditySpecification> allSpecs = productInfo.getAllSpecs();
        // No rows are built when StringUtils.isEmptyList reports the group list empty.
        if (!StringUtils.isEmptyList(allSpecs)) {

            llSpecificationTagcontainer.removeAllViews();
            for (int i = 0; i < allSpecs.size(); i++) {
                LinearLayout llStandard = (LinearLayout) inflate.inflate(R.layout.include_filter_block, llSpecificationTagcontainer, false);
                TextView tv_filterName = (TextView) llStandard.findViewById(R.id.tv_filterName);
                AutoSwitchLineViewGroup auto_attr = (AutoSwitchLineViewGroup) llStandard.findViewById(R.id.auto_attr);
                tv_filterName.setText(allSpecs.get(i).getProductSpeclName());
                auto_attr.removeAllViews();
                mapstandarchks = new HashMap<>();
                List<ProductDetailsResponse.SpecRelationDetailsInfo> childSpecLis = allSpecs.get(i).getSpecRelationDetails();
                for (int j = 0; j < childSpecLis.size(); j++) {
                    CheckBox ckItem = (CheckBox) inflate.inflate(R.layout.checkbox_filter_property, llStandard, false);
                    ckItem.setText(childSpecLis.get(j).getProductSpecValues());
                    ckItem.setPadding(DisplayUtils.dp2px(15), DisplayUtils.dp2px(6), DisplayUtils.dp2px(15), DisplayUtils.dp2px(6));
                    auto_attr.addView(ckItem);
                    // Already-selected values start checked and disabled, so tapping them again
                    // cannot clear the group's choice; they are re-enabled only when a sibling is
                    // chosen.
                    if (SpeclIdLis.contains(childSpecLis.get(j).getId())) {
                        ckItem.setChecked(true);
                        ckItem.setEnabled(false);
                    }

                    // The tag carries the value id and group name, so the shared click logic can
                    // find the group and the tapped value.
                    Bundle bundle = new Bundle();
                    bundle.putInt("specId", childSpecLis.get(j).getId());
                    bundle.putString("specName", allSpecs.get(i).getProductSpeclName());

                    ckItem.setTag(bundle);
                    // The key is the index j, and the click handler looks boxes up by the same
                    // index in the group's detail list, so box order must match list order.
                    mapstandarchks.put("" + j, ckItem);
                    ckItem.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            CheckBox chk = (CheckBox) view;
                            // Disabling the tapped box keeps it selected until another value in
                            // its group is chosen.
                            chk.setEnabled(false);
                            Bundle bundle = (Bundle) chk.getTag();

                            String specName = bundle.getString("specName");  //描述名称
                            int specId = bundle.getInt("specId");

                            Map<String, Object> map = maps.get(specName);

                            // Finds the group by name, then checks and disables the tapped value
                            // and unchecks and enables the rest. Its id is added and the others'
                            // ids are removed, leaving one id per group. Example: values 11 and 12
                            // with 11 selected; tapping 12 removes 11 and adds 12.
                            for (int i = 0; i < allSpecs.size(); i++) {
                                if (specName.equals(allSpecs.get(i).getProductSpeclName())) {

                                    List<ProductDetailsResponse.SpecRelationDetailsInfo> lisSpesDetails = allSpecs.get(i).getSpecRelationDetails();
                                    for (int j = 0; j < lisSpesDetails.size(); j++) {
                                        CheckBox ck = (CheckBox) map.get("" + j);
                                        if (specId == lisSpesDetails.get(j).getId()) {

                                            ck.setChecked(true);
                                            ck.setEnabled(false);
                                            SpeclIdLis.add(specId);
                                        } else {
                                            ck.setChecked(false);
                                            ck.setEnabled(true);
                                            // The Object cast selects List.remove(Object), so the
                                            // id is removed by value, not treated as an index.
                                            SpeclIdLis.remove((Object) lisSpesDetails.get(j).getId());
                                        }
                                    }
                                }
                            }

                            // Each variant whose id list matches is passed to chengData, so if
                            // several match, the last one sets the display.
                            for (ProductDetailsResponse.AllProductSpecification good : allGoods) {

                                if (StringUtils.compare(good.getProductSpeclId(), SpeclIdLis)) {
                                    chengData(good.getId());
                                }
                            }
                        }
                    });
                }
                maps.put(allSpecs.get(i).getProductSpeclName(), mapstandarchks);
                llSpecificationTagcontainer.addView(llStandard);
            }
        }
    }

    /**
     * Ensures SpeclIdLis is seeded only from the variant passed in by the constructor.
     */
    private boolean isfirst = true; //是否第一次进入

    /**
     * productId is assigned even when no variant matches; the views then keep the previous
     * variant's values.
     */
    private void chengData(String productI) {

        productId = productI;

        for (ProductDetailsResponse.AllProductSpecification goods : allGoods) {
            if (productId.equals(goods.getId())) {
                //加入进入列表
                if (isfirst) {
                    SpeclIdLis.clear();
                    SpeclIdLis.addAll(goods.getProductSpeclId());
                    isfirst = false;
                }

                ImageLoaderUtils.getInstance().loadImage(goods.getImg(), livProductpopImg);
                tvProductpopName.setText(goods.getName());
                // The price string is parsed with Double.valueOf and formatted by
                // StringUtils.moneyFormat.
                tvProductpopPrice.setText(StringUtils.moneyFormat(Double.valueOf(goods.getPriceInYuan())));
                // The count is reset to the variant's minimum on every switch.
                ccvProductPop.setCount(goods.getMinimum());

                //最大起购
                if (goods.getMaximum() != null) {
                    ccvProductPop.setMaxCount(goods.getMaximum());
                }
                ccvProductPop.setMinCount(goods.getMinimum());

                // Positive stock shows the cart and buy-now buttons; otherwise only btSpecilState
                // is shown.
                if (goods.getAvailableInventory() > 0) {
                    btProductpopAddShoppingcart.setVisibility(View.VISIBLE);
                    btProductpopBuyNow.setVisibility(View.VISIBLE);
                    btSpecilState.setVisibility(View.GONE);
                } else {
                    btProductpopAddShoppingcart.setVisibility(View.GONE);
                    btProductpopBuyNow.setVisibility(View.GONE);
                    btSpecilState.setVisibility(View.VISIBLE);
                }
            }
        }
    }


    @OnClick({R.id.iv_productpop_close, R.id.bt_productpop_add_shoppingcart, R.id.bt_productpop_buy_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_productpop_close:
                dismiss();
                break;
            case R.id.bt_productpop_add_shoppingcart:
                //加入购物车
                activity.addShopCar(productId,ccvProductPop.getCount());
                dismiss();
                break;
            case R.id.bt_productpop_buy_now:
                // 立即购买
                activity.buyNow(productId,ccvProductPop.getCount());
                dismiss();
                break;
        }
    }

    /**
     * Receives the variant id and quantity current when the dialog closed.
     */
    public interface onDismissListener {
        void ondissmis(String chooseProductId, int chooseCount);
    }

}
