/*
 * Static helpers that inflate one row view per product or per shipment package and append it to a
 * caller-supplied LinearLayout, for order confirmation, order detail and invalid-product sections.
 * Package blocks are built by addOrderPackageList and addNoDeleverPackageList, and each fills its
 * package's inner product container through addProductList. Only addConfirmProductLists clears its
 * container first; every other method appends, so calling one twice on the same layout duplicates
 * rows. The member-price badge reads the shared UserConstant.userLevel and
 * UserConstant.hasAllRights while the rows are built, so rows reflect the user level in effect at
 * that moment.
 */
package com.jk724.health.view.common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.common.net.support.bean.OrderPackageResult;
import com.jk724.health.common.net.support.bean.OrderProductResult;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.data.bean.PackageProductAble;
import com.jk724.health.data.bean.ProductAble;

import java.util.List;

public class OrderProductListHelper {

    /**
     * Rebuilds the container from scratch: removeAllViews runs first, so this can be called again
     * after the data changes without stacking old rows. Prices go through StringUtils.moneyFormat
     * rather than the symbol concatenation used in addProductLists.
     */
    public static void addConfirmProductLists(Context context, List<? extends PackageProductAble> data, LinearLayout ll_products) {
        ll_products.removeAllViews();
        for (final PackageProductAble product : data) {
            View view = View.inflate(context, R.layout.item_order_product, null);
            LoaderImageView iv_product = view.findViewById(R.id.iv_product);
            ImageLoaderUtils.getInstance().loadImage(product.getProductImg(), iv_product);
            TextView tv_product_name = view.findViewById(R.id.tv_product_name);
            tv_product_name.setText(product.getProductName());

            TextView tv_product_price = view.findViewById(R.id.tv_product_price);
            tv_product_price.setText(StringUtils.moneyFormat(product.getProductPrice()));
            ImageView iv_product_vipprice = view.findViewById(R.id.iv_product_vipprice);
            // The badge image is chosen from the user level before visibility is decided; the
            // branch below only hides or shows it.
            iv_product_vipprice.setImageResource(JK724Utils.getLevelPriceImg(UserConstant.userLevel));
            // The badge shows only when the product counts member price and the user is neither
            // level 1 nor level 2 without hasAllRights. For example, level 2 with hasAllRights
            // true shows it, level 2 with false hides it, level 1 always hides it, and any other
            // level shows it.
            if (product.isCalculateMemberPrice()) {
                if (UserConstant.userLevel == 2 && !UserConstant.hasAllRights) {
                    iv_product_vipprice.setVisibility(View.GONE);
                } else if (UserConstant.userLevel == 1) {
                    iv_product_vipprice.setVisibility(View.GONE);
                } else {
                    iv_product_vipprice.setVisibility(View.VISIBLE);
                }
            } else {
                iv_product_vipprice.setVisibility(View.GONE);
            }
            TextView tv_product_specifications = view.findViewById(R.id.tv_product_specifications);
            tv_product_specifications.setText(product.getDescription());

            TextView tv_product_count = view.findViewById(R.id.tv_product_count);
            tv_product_count.setText("x" + product.getProductCount());

            ll_products.addView(view);
        }
    }

    /**
     * Appends without clearing and sets no member-price badge; the price is the RMB symbol
     * followed by the raw price value as Java string concatenation renders it.
     */
    public static void addProductLists(Context context, List<? extends PackageProductAble> data, LinearLayout ll_products) {
        for (final PackageProductAble product : data) {
            View view = View.inflate(context, R.layout.item_order_product, null);
            LoaderImageView iv_product = view.findViewById(R.id.iv_product);
            ImageLoaderUtils.getInstance().loadImage(product.getProductImg(), iv_product);
            TextView tv_product_name = view.findViewById(R.id.tv_product_name);
            tv_product_name.setText(product.getProductName());

            TextView tv_product_price = view.findViewById(R.id.tv_product_price);
            tv_product_price.setText(JK724Utils.getRMBSymbol() + product.getProductPrice());

            TextView tv_product_specifications = view.findViewById(R.id.tv_product_specifications);
            tv_product_specifications.setText(product.getDescription());

            TextView tv_product_count = view.findViewById(R.id.tv_product_count);
            tv_product_count.setText("x" + product.getProductCount());

            ll_products.addView(view);
        }
    }

    /**
     * Adds one block per package, labelled with a 1-based counter and holding its products;
     * tapping the block's logistics view opens tracking for orderNumber and that package's express
     * number.
     */
    public static void addOrderPackageList(Context context, final String orderNumber,List<OrderPackageResult> orderPackageResults, LinearLayout ll_package) {
        int index = 1;
        for (OrderPackageResult orderPackageResult : orderPackageResults) {
            View view = View.inflate(context, R.layout.item_order_package, null);
            TextView tv_order_packageName = view.findViewById(R.id.tv_order_packageName);
            tv_order_packageName.setText("包裹" + (index));
            List<OrderProductResult> items = orderPackageResult.getItems();
            // Packages with null or empty items get no block, yet index still advances below, so
            // labels follow list position: with three packages where the second is empty, the
            // labels shown are 1 and 3.
            if (items != null && items.size() != 0) {
                LinearLayout ll_package_products = view.findViewById(R.id.ll_package_products);
                addProductList(context, ll_package_products, items);
                // Copied into a final local so the anonymous listener captures this package's
                // express number.
                final String expressNumber = orderPackageResult.getExpressNumber();
                view.findViewById(R.id.tv_package_toPost).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RouterHelper.jumpToOgistics(orderNumber,expressNumber);
                    }
                });
                ll_package.addView(view);
            }
            index++;
        }
    }

    /**
     * Adds a single trailing block for products not yet shipped, numbered after the shipped
     * packages to continue addOrderPackageList's numbering: with 2 packages the label index is 3,
     * with a null or empty list it is 1. Its logistics link is hidden and the status text is set
     * to the no-logistics message, since there is no express number to look up.
     */
    public static void addNoDeleverPackageList(Context context, List<OrderPackageResult> orderPackageResults,List<OrderProductResult> noDeliver, LinearLayout ll_package) {
        int index = 1;
        if (!StringUtils.isEmptyList(orderPackageResults)) {
            index = orderPackageResults.size() + 1;
        }
        View view = View.inflate(context, R.layout.item_order_package, null);
        TextView tv_order_packageName = view.findViewById(R.id.tv_order_packageName);
        view.findViewById(R.id.tv_package_toPost).setVisibility(View.GONE);
        tv_order_packageName.setText("包裹" + (index));

        TextView tv_order_package_status = view.findViewById(R.id.tv_order_package_status);
        tv_order_package_status.setText("暂无物流信息");

        LinearLayout ll_package_products = view.findViewById(R.id.ll_package_products);
        addProductList(context, ll_package_products, noDeliver);
        ll_package.addView(view);
    }

    /**
     * Same row fields as addConfirmProductLists, but uses the invalid-product layout, does not
     * clear the container and sets no member-price badge.
     */
    public static void addInvalidProductLists(Context context, List<? extends PackageProductAble> data, LinearLayout ll_products) {
        for (final PackageProductAble product : data) {
            View view = View.inflate(context, R.layout.item_order_invalid_product, null);
            LoaderImageView iv_product = view.findViewById(R.id.iv_product);
            ImageLoaderUtils.getInstance().loadImage(product.getProductImg(), iv_product);
            TextView tv_product_name = view.findViewById(R.id.tv_product_name);
            tv_product_name.setText(product.getProductName());

            TextView tv_product_price = view.findViewById(R.id.tv_product_price);
            tv_product_price.setText(StringUtils.moneyFormat(product.getProductPrice()));

            TextView tv_product_specifications = view.findViewById(R.id.tv_product_specifications);
            tv_product_specifications.setText(product.getDescription());

            TextView tv_product_count = view.findViewById(R.id.tv_product_count);
            tv_product_count.setText("x" + product.getProductCount());

            ll_products.addView(view);
        }
    }

    /**
     * Builds rows for one package's products; unlike the other methods, each row here is clickable
     * and opens the detail page for its own product ID.
     */
    public static void addProductList(Context context, LinearLayout ll_package_products, List<? extends ProductAble> items) {
        for (final ProductAble product:items) {
            View viewp = View.inflate(context, R.layout.item_order_product, null);
            LoaderImageView iv_product = viewp.findViewById(R.id.iv_product);
            ImageLoaderUtils.getInstance().loadImage(product.getProductImg(), iv_product);
            TextView tv_product_name = viewp.findViewById(R.id.tv_product_name);
            ImageView iv_product_vipprice = viewp.findViewById(R.id.iv_product_vipprice);
            // The badge rule differs from addConfirmProductLists: level 2 shows it only when the
            // discount rate is not exactly 1 (a rate of 0.9 shows it, 1.0 hides it), level 1
            // always hides it, and any other level shows it. getDiscountRate must be non-null for
            // level 2 users.
            if(UserConstant.userLevel == 2){
                if(product.getDiscountRate().doubleValue()!=1){
                    iv_product_vipprice.setVisibility(View.VISIBLE);
                }else{
                    iv_product_vipprice.setVisibility(View.GONE);
                }
            }else if(UserConstant.userLevel == 1){
                iv_product_vipprice.setVisibility(View.GONE);
            }else{
                iv_product_vipprice.setVisibility(View.VISIBLE);
            }

            iv_product_vipprice.setImageResource(JK724Utils.getLevelPriceImg(UserConstant.userLevel));
            tv_product_name.setText(product.getProductName());

            TextView tv_product_price = viewp.findViewById(R.id.tv_product_price);
            tv_product_price.setText(JK724Utils.getRMBSymbol() + product.getProductPrice());

            TextView tv_product_specifications = viewp.findViewById(R.id.tv_product_specifications);

            TextView tv_product_count = viewp.findViewById(R.id.tv_product_count);
            tv_product_count.setText("x" + product.getProductCount());

            // The listener captures the final loop variable, so each row opens its own product.
            viewp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RouterHelper.jumpToProductDetail(product.getProductID());
                }
            });

            ll_package_products.addView(viewp);
        }

    }
}
