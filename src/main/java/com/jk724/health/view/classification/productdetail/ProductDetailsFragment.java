/*
 * Shows one product's details. setProductResult stores the response, builds the spec-selection
 * dialog and calls changeData. changeData fills the banner, name, prices, member price, postage,
 * tax, purchase limit and promotion rows, then calls initSpec to build the spec summary. How the
 * member price is shown depends on the static login state and user level in UserConstant. Taps go
 * through onViewClicked to the tax popup, the brand story page, the spec dialog or a small notice
 * popup. Views must be bound before setProductResult runs, because changeData writes to them
 * directly.
 */
package com.jk724.health.view.classification.productdetail;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.common.net.support.bean.ProductDetailsResponse;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.BannerLayout;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.common.ui.SelProuductParamDialog;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.data.AppComponent;
import com.jk724.health.view.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsFragment extends BaseFragment {

    @BindView(R.id.bl_product_banner)
    BannerLayout bl_product_banner;
    @BindView(R.id.tv_product_detail_name)
    TextView tv_Name;
    @BindView(R.id.tv_product_detail_Subtitle)
    TextView tv_Subtitle;
    @BindView(R.id.tv_product_detail_price)
    TextView tv_Price;
    @BindView(R.id.tv_product_detail_oldprice)
    TextView tv_Oldprice;
    @BindView(R.id.ll_vip)
    LinearLayout ll_vip;
    @BindView(R.id.tv_product_detail_vipprice)
    TextView tv_vipprice;
    @BindView(R.id.iv_product_detail_vipprice)
    ImageView iv_vipprice;
    @BindView(R.id.tv_product_detail_postage)
    TextView tv_Postage;
    @BindView(R.id.tv_product_detail_tax)
    TextView tv_Tax;
    @BindView(R.id.fl_product_detail_specifications)
    public FrameLayout fl_Specifications;
    @BindView(R.id.tv_specifications)
    TextView tv_Specifications;
    @BindView(R.id.ll_limit)
    LinearLayout ll_limit;
    /**
     * Each tap on ivShowAtt builds a new popup; the previous one is not reused.
     */
    private PopupWindow alertPop;

    /**
     * Null until setProductResult receives a non-null product. It is rebuilt for every product
     * that arrives.
     */
    private SelProuductParamDialog paramDialog = null;

    /**
     * Null input is ignored, which leaves the previous product and dialog in place. When the
     * dialog closes, the chosen product id and count go to the host's refreshData, but only if the
     * host is a ProductDetailsActivity.
     */
    public void setProductResult(ProductDetailsResponse.ProductDetailsResult productInfo) {
        if (productInfo != null) {
            this.productInfo = productInfo;
            paramDialog = new SelProuductParamDialog(getActivity(), productInfo, new SelProuductParamDialog.onDismissListener() {
                @Override
                public void ondissmis(String productid, int coun) {
                    if (getActivity() instanceof ProductDetailsActivity) {
                        ((ProductDetailsActivity) getActivity()).refreshData(productid, coun);
                    }
                }
            });
            changeData();
        }
    }

    /**
     * If the dialog is already visible it is dismissed and shown again. Does nothing before a
     * product has been set.
     */
    public void showParamDialog() {
        if (paramDialog != null) {
            if (paramDialog.isShowing()) {
                paramDialog.dismiss();
            }
            paramDialog.show();
        }
    }

    private void changeData() {
        initAutoBanner();
        tv_Name.setText(productInfo.getName());
        // When the description is null or empty, the subtitle is set to GONE so it takes no space.
        if(!TextUtils.isEmpty(productInfo.getDescription())){
            tv_Subtitle.setVisibility(View.VISIBLE);
            tv_Subtitle.setText(productInfo.getDescription());
        }else{
            tv_Subtitle.setVisibility(View.GONE);
        }
        tv_Price.setText(StringUtils.moneyFormat(productInfo.getPriceInYuan()));
        tv_Oldprice.setText(StringUtils.moneyFormat(productInfo.getSuggestPriceInYuan()));
        StringUtils.moneySplit(tv_Oldprice);
        // Logged-out users and level 1 users see only the normal price, and postage is judged on
        // that price. Other levels see the member row only when the product calculates a member
        // price, and postage is then judged on the member price.
        if (UserConstant.isLogin) {
            if (UserConstant.userLevel == 1) {
                ll_vip.setVisibility(View.GONE);
                showPostage(productInfo.getPriceInYuan());
            } else {
                if (productInfo.isCalculateMemberPrice()) {
                    ll_vip.setVisibility(View.VISIBLE);
                    tv_vipprice.setText(StringUtils.moneyFormat(productInfo.getMemberPriceInYuan()));
                    if(UserConstant.userLevel==1){
                        iv_vipprice.setVisibility(View.GONE);
                    }else {
                        iv_vipprice.setVisibility(View.VISIBLE);
                        iv_vipprice.setImageResource(JK724Utils.getLevelPriceImg(UserConstant.userLevel));
                    }
                    showPostage(productInfo.getMemberPriceInYuan());
                    // Level 2 users without full rights get the member price in color_666666 and
                    // the ivShowAtt icon, which opens the notice popup. All other member levels
                    // get color_f55424 and no icon.
                    if (UserConstant.userLevel == 2 && !UserConstant.hasAllRights) {
                        tv_vipprice.setTextColor(getResources().getColor(R.color.color_666666));
                        ivShowAtt.setVisibility(View.VISIBLE);
                    }else{
                        tv_vipprice.setTextColor(getResources().getColor(R.color.color_f55424));
                        ivShowAtt.setVisibility(View.GONE);
                    }
                }else{
                    ll_vip.setVisibility(View.GONE);
                    showPostage(productInfo.getPriceInYuan());
                }
            }
        } else {
            ll_vip.setVisibility(View.GONE);
            showPostage(productInfo.getPriceInYuan());
        }
        // Tax is consumption tax plus value-added tax. For example, 3.5 + 8.0 = 11.5 is formatted
        // and shown. A total of 0 makes the row INVISIBLE, so it still keeps its space.
        Double taxMoney = productInfo.getConsumptionTaxAmount() + productInfo.getValueAddedTaxAmount();
        if (taxMoney == 0) {
            llTax.setVisibility(View.INVISIBLE);
        } else {
            llTax.setVisibility(View.VISIBLE);
            tv_Tax.setText(StringUtils.moneyFormat(taxMoney));
        }
        ProductDetailsResponse.ProductDetailsResult.GoodsBuyQtyRangeInfo goodsBuyQtyRange = productInfo.getGoodsBuyQtyRange();
        // The row is cleared first so repeated calls don't stack rows. Its visibility is only ever
        // set to VISIBLE here, so once shown it stays shown.
        ll_limit.removeAllViews();
        // A limit row is added only when the maximum is 1 to 199. For example, 5 adds a row saying
        // at most 5 items per order, while null, 0 or 200 and above add nothing.
        if (goodsBuyQtyRange != null &&
                goodsBuyQtyRange.getMaximum() != null &&
                goodsBuyQtyRange.getMaximum() > 0 &&
                goodsBuyQtyRange.getMaximum() < 200) {
            View item_sale = LayoutInflater.from(getActivity()).inflate(R.layout.include_item_sales, null);
            TextView tv_name = (TextView) item_sale.findViewById(R.id.tv_name);
            tv_name.setText("每笔订单最多购买" + goodsBuyQtyRange.getMaximum() + "件");
            ll_limit.addView(item_sale);
            ll_limit.setVisibility(View.VISIBLE);
        }
        // Adds one row per promotion, tagged with its type name and titled with its title. A null
        // or empty list adds none.
        List<ProductDetailsResponse.ProductDetailsResult.PromotionActivitiesBean> promotionLis = productInfo.getPromotionActivities();
        if (!StringUtils.isEmptyList(promotionLis)) {
            for (ProductDetailsResponse.ProductDetailsResult.PromotionActivitiesBean bean : promotionLis) {
                View item_sale = LayoutInflater.from(getActivity()).inflate(R.layout.item_promot_salse, null);
                TextView tv_tag = (TextView) item_sale.findViewById(R.id.tv_tag);
                TextView tv_name = (TextView) item_sale.findViewById(R.id.tv_name);
                tv_tag.setText(bean.getTypeName());
                tv_name.setText(bean.getTitle());
                ll_limit.addView(item_sale);
                ll_limit.setVisibility(View.VISIBLE);
            }
        }
        // Dropping the cached tax popup makes showTaxPop rebuild it from this product's amounts
        // and rates.
        taxPop = null;
        initSpec();
    }

    /**
     * Decides whether the spec row is shown, then fills it with the current product's spec values,
     * joined by commas.
     */
    private void initSpec() {
        String specText = "";
        boolean isfirstAdd = true;
        List<ProductDetailsResponse.AllCommoditySpecification> allSpecs = productInfo.getAllSpecs();
        List<ProductDetailsResponse.AllProductSpecification> allGoods = productInfo.getAllGoods();
        if (allSpecs == null) {
            fl_Specifications.setVisibility(View.GONE);
        } else {
            List<ProductDetailsResponse.SpecRelationDetailsInfo> infos = new ArrayList<>();
            for (ProductDetailsResponse.AllCommoditySpecification allSpec : allSpecs) {
                if (allSpec != null) {
                    infos.addAll(allSpec.getSpecRelationDetails());
                }
            }
            // Hidden when the total number of details equals the number of spec groups. For
            // example, 2 groups with 1 option each gives 2 == 2 and hides the row, while options
            // of 2 and 1 give 3 and show it. Null groups add no details but still count in
            // allSpecs.size().
            if (infos.size() == allSpecs.size()) {
                fl_Specifications.setVisibility(View.GONE);
            } else {
                fl_Specifications.setVisibility(View.VISIBLE);
            }
        }
        List<Integer> productSpeclIds = null;
        // Takes the spec ids of the goods entry whose id matches this product. If several match,
        // the last one wins; if none match, the text stays empty.
        for (ProductDetailsResponse.AllProductSpecification good : allGoods) {
            if (productInfo.getId().equals(good.getId())) {
                productSpeclIds = good.getProductSpeclId();
            }
        }
        if (allSpecs != null && productSpeclIds != null) {
            // Values are appended by group and then by detail order. For example, matching details
            // with values Red and L give "Red,L".
            for (ProductDetailsResponse.AllCommoditySpecification specification : allSpecs) {
                for (ProductDetailsResponse.SpecRelationDetailsInfo detailsInfo : specification.getSpecRelationDetails()) {
                    if (productSpeclIds.contains(detailsInfo.getId())) {
                        if (isfirstAdd) {
                            isfirstAdd = false;
                            specText += detailsInfo.getProductSpecValues();
                        } else {
                            specText += "," + detailsInfo.getProductSpecValues();
                        }
                    }
                }
            }
        }
        tv_Specifications.setText(specText);
    }

    /**
     * Shows the free-shipping text when the price is strictly above the free-shipping threshold or
     * when the freight is 0; otherwise shows the formatted freight. For example, with a threshold
     * of 99, a price of 100 is free, while a price of 99 with freight 10 shows 10.
     */
    private void showPostage(Double price) {
        if (price > productInfo.getFreightFreeWhenPrice()) {
            //包邮
            tv_Postage.setText("包邮");
        } else {
            if (productInfo.getFreight() == 0) {
                tv_Postage.setText("包邮");
            } else {
                tv_Postage.setText(StringUtils.moneyFormat(productInfo.getFreight()));
            }

        }
    }

    /**
     * Sets the loader again on every call, then passes this product's image list to the banner.
     */
    private void initAutoBanner() {
        bl_product_banner.setImageLoader(new BannerLayout.ImageLoader() {
            @Override
            public void displayImage(Context context, String path, LoaderImageView imageView) {
                ImageLoaderUtils.getInstance().loadImage(path, imageView,"");
            }
        });
        bl_product_banner.setViewUrlsByString(productInfo.getListImg());
    }

    /**
     * Left empty: the views are filled only when setProductResult supplies data.
     */
    @Override
    protected void initView(View view, Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_productdetail;
    }

    /**
     * Left empty: this fragment takes no injected members and gets its data through
     * setProductResult.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    private ProductDetailsResponse.ProductDetailsResult productInfo;

    /**
     * Built lazily by showTaxPop and reset to null by changeData, so it always reflects the
     * current product.
     */
    private PopupWindow taxPop;
    @BindView(R.id.ll_tax)
    LinearLayout llTax;
    @BindView(R.id.iv_showAtt)
    ImageView ivShowAtt;

    /**
     * A single handler serves four bound views and dispatches on the view id.
     */
    @OnClick({R.id.ll_tax, R.id.ll_brandStory,R.id.fl_product_detail_specifications,R.id.iv_showAtt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_tax:
                showTaxPop();
                break;
            case R.id.ll_brandStory:
                RouterHelper.jumpToBrandStory();
                break;
            case R.id.fl_product_detail_specifications:
                paramDialog.show();
                break;
            case R.id.iv_showAtt:
                alertPop = new PopupWindow(getActivity());
                View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.alert_popwindow_layout, null);
                alertPop.setContentView(view2);
                alertPop.setFocusable(true);
                alertPop.setOutsideTouchable(true);
                // A background drawable is set so that touches outside the popup dismiss it.
                alertPop.setBackgroundDrawable(new BitmapDrawable());
                int[] location = new int[2];
                ivShowAtt.getLocationOnScreen(location);
                // Positioned in screen coordinates, 10 px left of the icon and its height plus 80
                // px above its top. For example, an icon at (300, 900) with height 40 places the
                // popup at (290, 780).
                alertPop.showAtLocation(ivShowAtt,Gravity.NO_GRAVITY,location[0]-10,location[1]-ivShowAtt.getHeight()-80);
                break;
        }
    }

    /**
     * Builds the popup once per product and returns silently when there is no product or no tax
     * info. Showing it dims the window to 0.6, and the dismiss listener restores 1.0.
     */
    private void showTaxPop() {
        //税率提示弹窗
        if (taxPop == null) {
            if (productInfo == null || productInfo.getProduct() == null) {
                return;
            }
            ProductDetailsResponse.ProductDetailTaxInfo product = productInfo.getProduct();
            taxPop = ProductDeatilPopHelper.getTaxExplain(getActivity(),
                    productInfo.getConsumptionTaxAmount() + productInfo.getValueAddedTaxAmount(),
                    product.getConsumptionTaxRate(), product.getValueAddedTaxRate());
            taxPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    changeBackground(1.0f);
                }
            });
        }
        // Skipping when the popup is already showing avoids dimming twice and calling show a
        // second time.
        if (!taxPop.isShowing()) {
            changeBackground(0.6f);
            taxPop.showAtLocation(bl_product_banner, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Changes the alpha of the whole activity window, not just this fragment. The fragment must be
     * attached, since this uses getActivity().
     */
    private void changeBackground(float alpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = alpha;
        getActivity().getWindow().setAttributes(lp);
    }
}
