/*
 * Loads the shopping cart from NetApi, flattens it into one ordered list of ShopCarMultiItem rows,
 * sends select and delete requests, and opens order confirmation for the checked rows. Each
 * network request runs on the IO scheduler and delivers on the Android main thread. Results go
 * through the RxModel onSuccess with a slot number: 0 for the list, 1 for select, 2 for delete,
 * matching the constants and callback order in CartPresenter. The cartItems list is the shared
 * state: getShoppingCartList rebuilds it in place, getData hands out that same list, and
 * selectItem with a negative position, deletItem and confirmOrder all read it. They therefore act
 * on whatever the last successful fetch produced. Each subscription's Disposable is passed to the
 * base class so the presenter can cancel work with doDispose.
 */
package com.jk724.health.data.cart;

import com.jk724.health.common.net.NetApi;
import com.jk724.health.common.net.support.UrlFormater;
import com.jk724.health.common.net.support.bean.CarFirstTitleBean;
import com.jk724.health.common.net.support.bean.CartInfo;
import com.jk724.health.common.net.support.bean.CartProductInfo;
import com.jk724.health.common.net.support.bean.CartRegionBlocksBean;
import com.jk724.health.common.net.support.bean.OrderRequstBean;
import com.jk724.health.common.net.support.bean.PromotionActivitiesBean;
import com.jk724.health.common.net.support.bean.ShopCarMultiItem;
import com.jk724.health.common.net.support.bean.ShoppingCartListResponse;
import com.jk724.health.common.net.support.bean.base.BaseResponse;
import com.jk724.health.common.net.support.bean.base.NetObserver;
import com.jk724.health.common.net.support.bean.base.ResponseAlbe;
import com.jk724.health.common.net.support.bean.base.RxModel;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.util.JKToast;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.data.JKApplication;
import com.jk724.health.data.bean.CartItemAble;
import com.jk724.health.view.cart.CartFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CartModel extends RxModel {
    private NetApi netApi;
    //条目类型 1:区域标题 2:活动 3:商品
    private List<ShopCarMultiItem> cartItems;

    /**
     * The list starts empty, so getData returns an empty list rather than null before the first
     * fetch completes.
     */
    @Inject
    public CartModel(NetApi netApi) {
        this.netApi = netApi;
        cartItems = new ArrayList<>();
    }

    /**
     * Returns the live list, not a copy, so holders see rows change whenever a fetch clears and
     * refills it.
     */
    public List<ShopCarMultiItem> getData() {
        return cartItems;
    }


    /**
     * On a non-null result, rebuilds cartItems region block by region block. Each block adds one
     * FIRST_TITLE row, then the block's own CAR_ITEM rows, then, for each activity block, a
     * SECONDE_TITLE row followed by its CAR_ITEM rows. All invalid items come last. Example: one
     * region with two goods and one activity holding one good, plus one invalid item, gives six
     * rows: title, good, good, activity title, good, invalid good.
     */
    public void getShoppingCartList() {
        netApi.getShoppingCartList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<ShoppingCartListResponse>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the base model; CartPresenter calls
                        // doDispose on the model before starting a new fetch while one is still
                        // marked loading.
                        CartModel.this.addSubscrebe(d);
                    }

                    @Override
                    public void onNextSuccess(ShoppingCartListResponse value) {
                        ShoppingCartListResponse.ShoppingCartListResult result = value.getResult();
                        if (result != null) {
                            // Cleared only once a result exists, so a null result leaves the
                            // previous rows in place and goes to the error path.
                            cartItems.clear();
                            //购物车列表数据不为null
                            List<CartRegionBlocksBean> regionBlocksBeanList = result.getCartRegionBlocks();
                            if (!StringUtils.isEmptyList(regionBlocksBeanList)) {
                                for (int i = 0; i < regionBlocksBeanList.size(); i++) {
                                    //购物车列表数据
                                    CartRegionBlocksBean blocksBean = regionBlocksBeanList.get(i);
                                    //正常区域促销优惠信息
                                    List<PromotionActivitiesBean> promotionActivities = blocksBean.getPromotionActivities();

                                    ShopCarMultiItem multiItem = new ShopCarMultiItem();
                                    // The title row carries the block type and, only when the list
                                    // is non-empty, its promotions; an empty promotion list is
                                    // never set on the bean.
                                    multiItem.setItemType(ShopCarMultiItem.FIRST_TITLE);
                                    CarFirstTitleBean bean = new CarFirstTitleBean();
                                    bean.setType(blocksBean.getType());
                                    if (!StringUtils.isEmptyList(promotionActivities)) {
                                        bean.setPromotionActivities(promotionActivities);
                                    }

                                    multiItem.setData(bean);
                                    cartItems.add(multiItem);
                                    //正常区域商品清单
                                    List<CartProductInfo> cartGoodsList = blocksBean.getCartGoodsList();
                                    if (!StringUtils.isEmptyList(cartGoodsList)) {
                                        for (CartProductInfo productInfo : cartGoodsList) {
                                            ShopCarMultiItem multiItem1 = new ShopCarMultiItem();
                                            multiItem1.setItemType(ShopCarMultiItem.CAR_ITEM);
                                            multiItem1.setData(productInfo);
                                            cartItems.add(multiItem1);
                                        }
                                    }

                                    //活动购物车区域块集合
                                    List<CartRegionBlocksBean.CartActivityBlocksBean> cartActivityBlocks = blocksBean.getCartActivityBlocks();
                                    if (!StringUtils.isEmptyList(cartActivityBlocks)) {
                                        for (CartRegionBlocksBean.CartActivityBlocksBean cartActivityBlocksBean : cartActivityBlocks) {
                                            ShopCarMultiItem multiItem1 = new ShopCarMultiItem();
                                            multiItem1.setItemType(ShopCarMultiItem.SECONDE_TITLE);
                                            // The activity title row holds the PromotionActivity
                                            // object itself, not a CarFirstTitleBean, so readers
                                            // must branch on item type before casting getData.
                                            multiItem1.setData(cartActivityBlocksBean.getPromotionActivity());
                                            cartItems.add(multiItem1);
                                            //活动商品清单
                                            List<CartProductInfo> cartProductItems = cartActivityBlocksBean.getCartItems();
                                            if (!StringUtils.isEmptyList(cartProductItems)) {
                                                for (CartProductInfo cartProductInfo : cartProductItems) {
                                                    ShopCarMultiItem multiItem2 = new ShopCarMultiItem();
                                                    multiItem2.setItemType(ShopCarMultiItem.CAR_ITEM);
                                                    multiItem2.setData(cartProductInfo);
                                                    cartItems.add(multiItem2);
                                                }
                                            }

                                        }
                                    }
                                }
                            }

                            //无效商品
                            List<CartProductInfo> invalidItems = result.getInvalidItems();
                            if (!StringUtils.isEmptyList(invalidItems)) {
                                for (CartProductInfo invalidItem : invalidItems) {
                                    // Invalid items share the CAR_ITEM type with valid goods. This
                                    // flag is what lets the select-all check, deletItem and
                                    // confirmOrder skip them.
                                    invalidItem.setInvalid(true);
                                    ShopCarMultiItem multiItem = new ShopCarMultiItem();
                                    multiItem.setItemType(ShopCarMultiItem.CAR_ITEM);
                                    multiItem.setData(invalidItem);
                                    cartItems.add(multiItem);
                                }
                            }

                            //购物车中所有有效商品是否都被选中
                            boolean isSelectedAll = true;
                            // Starts true and becomes false at the first valid but unchecked
                            // product; invalid products are ignored. A cart with only invalid
                            // items, or with none, therefore still reports everything selected.
                            if (!StringUtils.isEmptyList(cartItems)) {
                                for (ShopCarMultiItem item : cartItems) {
                                    if (item.getItemType() == ShopCarMultiItem.CAR_ITEM) {
                                        // The cast holds because this method only ever puts
                                        // CartProductInfo into CAR_ITEM rows.
                                        CartProductInfo productInfo = (CartProductInfo) item.getData();
                                        if (!productInfo.getIsInvalid() && !productInfo.isCheck()) {
                                            //有效商品未被勾选
                                            isSelectedAll = false;
                                            break;
                                        }
                                    }
                                }
                            }


                            // Slot 0 delivers the selected count, the total amount and the
                            // select-all flag as a CartInfo, which CartPresenter hands to the
                            // view.
                            CartModel.this.onSuccess(0, ResponseAlbe.SUCCESS, new CartInfo(result.getSelectedItemQty(), result.getTotalAmt(), isSelectedAll));
                        } else {
                            // A missing result is treated like a network failure: the error
                            // handler reports slot 0 with ERROR and no data.
                            onErrorHappend(null);
                        }
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        CartModel.this.onSuccess(0, ResponseAlbe.ERROR, null);
                    }
                });
    }

    /**
     * Selection is changed on the server only; cartItems is not touched here. A position of 0 or
     * more sends just the given item. -1 passes the whole cartItems list with true, and any other
     * negative value, say -2, passes it with false. CartPresenter refetches the list when this
     * succeeds.
     */
    public void selectItem(final int position, CartItemAble cartItemAble) {
        String json;
        if (position >= 0) {
            //单个选择
            json = UrlFormater.formatterCarts(cartItemAble);
        } else {
            //数据上全选(-1)或全不选
            json = UrlFormater.formatterCarts(cartItems, position == -1);
        }
        netApi.selectCartItem(json)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new NetObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        CartModel.this.addSubscrebe(d);
                    }

                    @Override
                    public void onNextSuccess(BaseResponse value) {
                        // Slot 1 carries no data; SUCCESS makes CartPresenter fetch the list again
                        // to show the server's new selection.
                        CartModel.this.onSuccess(1, ResponseAlbe.SUCCESS, null);
                    }

                    @Override
                    public void onErrorHappend(Throwable e) {
                        // Failure still reports on slot 1, so the presenter's callback still runs
                        // changLoading for SELECT_GOODS, and the user also gets a toast.
                        CartModel.this.onSuccess(1, ResponseAlbe.ERROR, null);
                        JKToast.showToast("选择失败");
                    }
                });

    }

    /**
     * Collects the product IDs of checked, valid rows and asks the server to delete them. Checked
     * invalid rows are never included. With nothing selected it only shows a toast and sends no
     * request.
     */
    public void deletItem(CartFragment fragment) {
        List<String> ids = new ArrayList<>();
        for (ShopCarMultiItem multiItem : cartItems) {
            if (multiItem.getItemType() == ShopCarMultiItem.CAR_ITEM) {
                CartProductInfo productInfo = (CartProductInfo) multiItem.getData();
                if (!productInfo.getIsInvalid() && productInfo.isCheck()) {
                    ids.add(productInfo.getProductID());
                }
            }
        }

        if (StringUtils.isEmptyList(ids)) {
            JKToast.showToast("请选择商品");
        } else {
            // The analytics event after this call is recorded when the request is made, not on
            // success. It carries the same IDs serialized with the app's Gson.
            netApi.deletShoppingCartItem(ids)
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new NetObserver<BaseResponse>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            CartModel.this.addSubscrebe(d);
                        }

                        @Override
                        public void onNextSuccess(BaseResponse value) {
                            CartModel.this.onSuccess(2,  ResponseAlbe.SUCCESS, null);
                        }

                        @Override
                        public void onErrorHappend(Throwable e) {
                            CartModel.this.onSuccess(2, ResponseAlbe.ERROR, null);
                            JKToast.showToast("删除失败");
                        }
                    });
            //数据统计
            JKApplication.getApp().upBurypData("shopping-cart", "OnClick", "click-shopping-cart-delete", JKApplication.getApp().getGson().toJson(ids));
        }
    }

    /**
     * Builds the order request locally from checked, valid rows, each as a product ID plus its
     * count as text (a count of 3 becomes "3"; a null count becomes "null"). It then opens the
     * confirm-order screen with that list as JSON, without any network call here. The fragment's
     * loading indicator is turned off at the end whether or not anything was selected.
     */
    public void confirmOrder(CartFragment cartFragment) {
        List<OrderRequstBean.ProductNumBean> ids = new ArrayList<>();
        for (ShopCarMultiItem multiItem : cartItems) {
            if (multiItem.getItemType() == ShopCarMultiItem.CAR_ITEM) {
                CartProductInfo productInfo = (CartProductInfo) multiItem.getData();
                if (!productInfo.getIsInvalid() && productInfo.isCheck()) {
                    ids.add(new OrderRequstBean.ProductNumBean(productInfo.getProductID(), String.valueOf(productInfo.getProductCount())));
                }
            }
        }

        if (StringUtils.isEmptyList(ids)) {
            JKToast.showToast("请选择商品");
        } else {
            RouterHelper.jumpToConfirmOrder(JKApplication.getApp().getGson().toJson(ids), true);
            //数据统计
            JKApplication.getApp().upBurypData("shopping-cart", "OnGo", "go-order-confirmation", JKApplication.getApp().getGson().toJson(ids));
        }

        cartFragment.showLoadding(false);
    }
}
