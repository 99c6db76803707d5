/*
 * Popup where the user picks one option per specification group, sees the matching variant's name,
 * price, image and quantity limits, and adds it to the cart or buys it now. setProductInfo drives
 * everything. formatSpecific keeps only in-stock goods, showSpecification builds one tag view per
 * group, and the current product's spec ids preselect the tags. checkSpecification then resolves
 * the chosen variant and recomputes which tags in each group can still be picked. The ids array,
 * with one slot per group and 0 meaning nothing picked, is shared by the tag listeners,
 * checkSpecification and getProductID.
 */
package com.jk724.health.view.classification.productdetail;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.support.UrlFormater;
import com.jk724.health.common.net.support.bean.ProductDetailsResponse;
import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.CountControlerView;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.common.ui.SpecificationTagItemView;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.common.util.JKToast;
import com.jk724.health.data.JKApplication;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ProductSepcificationPop extends PopupWindow {
    private Context context;
    @BindView(R.id.liv_productpop_img)
    LoaderImageView liv_Img;
    @BindView(R.id.tv_productpop_name)
    TextView tv_Name;
    @BindView(R.id.tv_productpop_price)
    TextView tv_Price;
    @BindView(R.id.ll_specification_tagcontainer)
    LinearLayout ll_tagcontainer;
    @BindView(R.id.ccv_product_pop)
    CountControlerView ccvProductPop;

    private ProductDetailsResponse.ProductDetailsResult productInfo;
    private List<ProductDetailsResponse.AllCommoditySpecification> allSpecs;
    private List<ProductDetailsResponse.AllProductSpecification> allGoods;
    /**
     * One tag view per group, in the same order as allSpecs and ids.
     */
    private SpecificationTagItemView[] views;
    /**
     * Id of the last in-stock good whose spec ids contain every current pick; it is only
     * overwritten on a match.
     */
    private String id;
    /**
     * check holds the non-zero picks, and canCheck is a scratch list that is filled and cleared
     * once per group.
     */
    private List<Integer> canCheck,check;
    private int[] ids;
    /**
     * Toast text shown when no complete variant is picked; isCheckProduct resets it and
     * checkSpecification appends the missing group names.
     */
    private String message;
    private boolean isProduct;

    public static View getView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.pop_product_specifi, null);
    }

    public ProductSepcificationPop(Context context) {
        // Full screen width, height fitted to the content.
        super(getView(context), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        init();
    }

    private void init() {
        //绑定スタート
        ButterKnife.bind(this, getContentView());

        setTouchable(true);
        // The interceptor returns false, so it consumes no touch and events reach the popup
        // normally.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color_tr_bg));

        check = new ArrayList<>();
        canCheck = new ArrayList<>();
        // allGoods is created once and refilled in place by formatSpecific.
        allGoods = new ArrayList<>();
    }

    public void setProductInfo(ProductDetailsResponse.ProductDetailsResult productInfo) {
        this.productInfo = productInfo;
        showData();
    }

    private void showData() {
        if (productInfo != null) {
            showSpecification();
            // showSpecification must run first because it fills allGoods, creates the tag views
            // and sizes ids. The current product's own spec ids then replace ids; for example,
            // spec ids [3,7] preselect 3 in the first group and 7 in the second.
            ProductDetailsResponse.AllProductSpecification productInfo1 = getProductInfo(productInfo.getId());
            List<Integer> productSpeclId = productInfo1 == null ? null : productInfo1.getProductSpeclId();
            if (productSpeclId != null) {
                ids = new int[productSpeclId.size()];
                for (int i = 0; i < productSpeclId.size(); i++) {
                    ids[i] = productSpeclId.get(i);
                }
            }
            checkSpecification();
        }
    }

    private void showPorduct(String productSpceId) {
        showPorduct(getProductInfo(productSpceId));
    }

    /**
     * Without a matching good it falls back to the parent product's name, price and first list
     * image, and leaves the count limits unchanged.
     */
    private void showPorduct(ProductDetailsResponse.AllProductSpecification productInfo) {
        if (productInfo != null) {
            tv_Name.setText(productInfo.getName());
            tv_Price.setText(JK724Utils.getRMBSymbol() + productInfo.getPriceInYuan());
            ImageLoaderUtils.getInstance().loadImage(getFirstImg(productInfo.getImg()), liv_Img);
            setCountControler(productInfo.getMaximum(), productInfo.getMinimum());

        } else {
            tv_Name.setText(this.productInfo.getName());
            tv_Price.setText(JK724Utils.getRMBSymbol() + this.productInfo.getPriceInYuan());
            ImageLoaderUtils.getInstance().loadImage(this.productInfo.getListImg().get(0), liv_Img);
        }
    }

    /**
     * Example: "a.jpg|b.jpg" returns "a.jpg"; the pipe is escaped because split takes a regex,
     * where | means alternation.
     */
    private String getFirstImg(String img) {
        if (img.contains("|"))
            return img.split("\\|")[0];
        else return img;
    }

    private ProductDetailsResponse.AllProductSpecification getProductInfo(String productSpceId) {
        // This searches all goods of the product, including out-of-stock ones, unlike the filtered
        // allGoods field.
        List<ProductDetailsResponse.AllProductSpecification> allGoods = productInfo.getAllGoods();
        for (ProductDetailsResponse.AllProductSpecification st : allGoods) {
            // Matches the first good whose id equals the given string. Returns null when
            // none does.
            if (productSpceId.equals(st.getId()))
                return st;
        }
        return null;
    }


    private void setCountControler(Integer maximum, int minimum) {
        // A null maximum means no limit was sent, so 99 is used as the upper bound.
        int max = 99;
        if (maximum != null) {
            max = maximum;
        }
        ccvProductPop.setMinCount(minimum);
        ccvProductPop.setMaxCount(max);
    }

    private void showSpecification() {
        formatSpecific();
        allSpecs = productInfo.getAllSpecs();
        // One zero slot per group when ids was not already set.
        if (ids == null) {
            ids = new int[allSpecs == null ? 0 : allSpecs.size()];
        }

        // With no groups, views stays null and checkSpecification returns before it touches views.
        if (allSpecs == null || allSpecs.size() == 0)
            return;

        views = new SpecificationTagItemView[allSpecs.size()];
        int i = 0;
        for (ProductDetailsResponse.AllCommoditySpecification allCommoditySpecification : allSpecs) {
            SpecificationTagItemView tagItemView = new SpecificationTagItemView(context);
            // The index i is passed as the serial number, and the listener gets it back to know
            // which slot of ids to update.
            tagItemView.setData(allCommoditySpecification, i);
            ll_tagcontainer.addView(tagItemView);
            views[i] = tagItemView;
            i++;
            tagItemView.setListener(new SpecificationTagItemView.onTagClickListener() {
                @Override
                public void onTagClickListener(int id, int serial_number) {
                    // After each tap the pick is stored in its group's slot and both the resolved
                    // variant and tag availability are recomputed.
                    ids[serial_number] = id;
                    checkSpecification();
                }
            });
        }
    }

    private void formatSpecific(){
        allGoods.clear();
        for(ProductDetailsResponse.AllProductSpecification specification:productInfo.getAllGoods()){
            // Goods with no available inventory are dropped, so they can neither be resolved as
            // the selection nor make a tag selectable.
            if(specification.getAvailableInventory()>0){
                allGoods.add(specification);
            }
        }
    }

    private void checkSpecification() {
        check.clear();
        for (int i = 0; i < ids.length; i++) {
            if (ids[i] != 0)
                check.add(ids[i]);
        }
        //在所有规格中，遍历查询选中的规格，看是否有该产品
        for (ProductDetailsResponse.AllProductSpecification speci : allGoods) {
            List<Integer> list = speci.getProductSpeclId();
            // With no picks, check is empty and containsAll is true for every good, so id ends as
            // the last in-stock good's id. getProductID still returns null in that case.
            if (list.containsAll(check)) {
                id = speci.getId();
            }
        }
        // This runs before the availability pass because it resets message when the selection is
        // incomplete, and the loop below then appends the name of each group with no pick.
        isCheckProduct();
        if (allSpecs == null)
            return;
        // For each group, checkAll collects the picks of the other groups, and each tag of this
        // group is tried on top of them. A tag counts as selectable if some in-stock good contains
        // it together with those picks. For example, if the other group has 5 picked, tag 8 is
        // selectable only when a good's spec ids include both 5 and 8. canCheck can hold the same
        // tag twice when several goods match.
        int serial_number = 0;
        List<Integer> checkAll = new ArrayList<>();
        for (ProductDetailsResponse.AllCommoditySpecification speci : allSpecs) {
            checkAll.clear();
            //获取已选中的规格
            for (int i = 0; i < ids.length; i++) {
                if (serial_number != i && ids[i] != 0)
                    checkAll.add(ids[i]);
            }
            //未选中的规格，加入判断，是否能选
            List<ProductDetailsResponse.SpecRelationDetailsInfo> infos = speci.getSpecRelationDetails();
            for (ProductDetailsResponse.SpecRelationDetailsInfo info : infos) {
                int intCheck = info.getId();
                checkAll.add(intCheck);
                for (ProductDetailsResponse.AllProductSpecification st : allGoods) {
                    if (st.getProductSpeclId().containsAll(checkAll))
                        canCheck.add(intCheck);
                }
                // This calls remove(int index), which drops the tag just appended so checkAll
                // again holds only the other groups' picks.
                checkAll.remove(checkAll.size() - 1);
            }

            SpecificationTagItemView spt = views[serial_number];
            spt.setCanCheck(canCheck);
            // The same list is cleared and reused for the next group.
            canCheck.clear();
            if (ids[serial_number] == 0)
                message+=speci.getProductSpeclName()+" ";
            serial_number++;
        }
    }

    private void isCheckProduct() {
        String id = getProductID();
        if (!TextUtils.isEmpty(id)) {
            showPorduct(id);
            isProduct = true;
        } else{
            isProduct=false;
            message="请选择 ";
        }
    }

    public String getProductID(){
        // The selection is complete only when every slot is non-zero; for example, ids {3,0} gives
        // a check size of 1 against a length of 2, so this returns null.
        if(ids.length==check.size()){
            return id;
        }else{
            return null;
        }
    }

    @OnClick({R.id.iv_productpop_close, R.id.bt_productpop_add_shoppingcart, R.id.bt_productpop_buy_now})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_productpop_close:
                dismiss();
                break;
            case R.id.bt_productpop_add_shoppingcart:
                // Without a complete variant, the toast lists the groups still to choose.
                if(isProduct){
                    addShoppingcart();
                }else {
                    JKToast.showToast(message);
                }

                break;
            case R.id.bt_productpop_buy_now:
                if (isProduct) {
                    String productID = getProductID();
                    int productNumber = ccvProductPop.getCount();
                        // The order is only opened with a resolved id and a positive count.
                        if(productID!=null&&productNumber>0)
                            RouterHelper.jumpToConfirmOrder(UrlFormater.getGoodJson(productID, productNumber), false);
                } else {
                    JKToast.showToast(message);
                }

                break;
        }
    }

    /**
     * isShopping is true while an add-to-cart request is in flight, so repeated taps send nothing
     * until success or error resets it.
     */
    private boolean isShopping;
    private NetObserver<BaseResponse> addCart;
    private void addShoppingcart() {
        if(isShopping)
            return;

        isShopping = true;
        // The observer is built once and reused by later requests.
        if(addCart==null){
            addCart = new NetObserver<BaseResponse>() {
                @Override
                public void onNextSuccess(BaseResponse value) {
                    Toast.makeText(context, "加入购物车成功！请到购物车查看", Toast.LENGTH_SHORT).show();
                    isShopping = false;
                }

                @Override
                public void onErrorHappend(Throwable e) {
                    isShopping = false;
                }
            };
        }

        // The request runs on the io scheduler and results arrive on the main thread, where the
        // toast can be shown.
        JKApplication.getApp().getAppComponent().getNetApi().addShoppingCart(getProductID(), String.valueOf(ccvProductPop.getCount()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addCart);
    }

    /**
     * Joins each group's selected text with a full-width comma and skips groups with no pick, so
     * picks A and B give "A，B". With no picks at all it returns a fallback prompt.
     */
    public String getSpecification(){
        String specification=null;
        for(SpecificationTagItemView view:views){
            String str = view.getSelectString();
            if(str==null)
                continue;
            if(specification==null){
                specification = str;
            }else {
                specification = specification+"，"+str;
            }
        }
        if(specification==null)
            specification="请选择规格";

        return specification;
    }


}
