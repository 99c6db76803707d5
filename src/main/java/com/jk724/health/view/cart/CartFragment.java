/*
 * Shows the shopping cart and lets the user check items out or delete them. Clicks are handed to
 * the injected CartPresenter, and the presenter feeds results back through notifyDataSetChanged.
 * That method refreshes the checkout label, the total and the cart badge, then renders the
 * presenter's item list through ShopCarAdapter. The isEdit flag switches the bottom bar between
 * checkout mode and delete mode and changes how select-all behaves. The fragment is registered on
 * the default EventBus for its view's lifetime, so a CartChangedMessage can trigger a silent
 * reload.
 */
package com.jk724.health.view.cart;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jk724.health.R;
import com.jk724.health.common.net.support.bean.CartInfo;
import com.jk724.health.common.net.support.bean.CartProductInfo;
import com.jk724.health.common.net.support.bean.ShopCarMultiItem;
import com.jk724.health.common.ui.A_CustomAlertDialog;
import com.jk724.health.common.ui.viewpager.LazyLoadFragment;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.common.util.SPUtil;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.data.AppComponent;
import com.jk724.health.data.JKApplication;
import com.jk724.health.data.bean.CartItemAble;
import com.jk724.health.data.cart.CartPresenter;
import com.jk724.health.data.inject.DaggerCartComponent;
import com.jk724.health.view.common.adapter.ShopCarAdapter;
import com.jk724.health.view.common.message.CartChangedMessage;
import com.jk724.health.view.main.MainActivity;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartFragment extends LazyLoadFragment implements CartContract.View {

    @Inject
    CartPresenter mPresenter;

    @BindView(R.id.rcy_cart)
    RecyclerView rcy_Cart;

    @BindView(R.id.tv_cart_edit)
    TextView tv_edit;

    @BindView(R.id.bt_cart_comit)
    Button bt_Cart_Comit;

    @BindView(R.id.bt_cart_delet)
    Button bt_Cart_delet;

    @BindView(R.id.tv_cart_allprice)
    TextView tv_Cart_Allprice;

    @BindView(R.id.iv_back)
    ImageView ivBack;

    @BindView(R.id.tv_chkAll)
    public TextView tvChkAll;

    @BindView(R.id.ll_totalPri)
    LinearLayout llTotalPri;
    @BindView(R.id.ll_check)
    LinearLayout ll_check;

    /**
     * False means checkout mode; true means delete mode. It only changes through setEdit.
     */
    private boolean isEdit = false;
    /**
     * Created in initData and reset from mPresenter.getData() on every notifyDataSetChanged call.
     */
    private ShopCarAdapter shopCarAdapter;

    //确定删除商品对话框
    private A_CustomAlertDialog deletDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    protected void initView(android.view.View view, Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so CartChangedMessage events arrive only
        // while the view exists.
        EventBus.getDefault().register(this);

        // The back arrow is shown only when the cart is hosted by NewShopcarActivity; the iv_back
        // click handler finishes only that same host.
        if (getActivity() instanceof NewShopcarActivity) {
            ivBack.setVisibility(android.view.View.VISIBLE);
        } else {
            ivBack.setVisibility(android.view.View.GONE);
        }

        rcy_Cart.setLayoutManager(new LinearLayoutManager(getContext()));
        deletDialog = new A_CustomAlertDialog(getActivity());
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initData() {
        // The presenter is attached to this view and initialized before the first cart request is
        // sent in loadData.
        initPresenter();
        rcy_Cart.setAdapter(shopCarAdapter = new ShopCarAdapter(this));
        shopCarAdapter.setEmptyView(JK724Utils.getEemptyDefaultView(getActivity(), R.layout.view_default_cart));
        loadData();
    }

    /**
     * The first load shows the spinner; later refreshes from visibility changes, events or leaving
     * edit mode do not.
     */
    public void loadData() {
        getCartList(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible, the cart is fetched again without a spinner so the
        // contents stay current.
        if (isVisibleToUser) {
            getCartList(false);
        }
    }

    @Override
    public void notifyDataSetChanged(CartInfo result) {
        if (result != null) {
            int totoalQty = result.getSelectedItemQty();
            // For example, 3 selected items give the label "结算（3）", and 0 gives a plain "结算".
            if (totoalQty > 0) {
                bt_Cart_Comit.setText("结算（" + totoalQty + "）");
            } else {
                bt_Cart_Comit.setText("结算");
            }
            tv_Cart_Allprice.setText("合计：" + StringUtils.moneyFormat(result.getTotalAmt()));
            tvChkAll.setSelected(result.isAllCheck());

            // Any fresh result returns the screen to checkout mode.
            if (isEdit) {
                setEdit(false);
            }
            //统计有效商品数量作为角标数量
            int carcount = 0;
            for (ShopCarMultiItem itemAble : mPresenter.getData()) {
                if (itemAble.getItemType() == ShopCarMultiItem.CAR_ITEM) {
                    CartProductInfo productInfo = (CartProductInfo) itemAble.getData();
                    if (!productInfo.getIsInvalid()) {
                        carcount += productInfo.getProductCount();
                    }
                }
            }
            // The count is stored under "carcount" and announced with a "MainActivity" broadcast
            // carrying action=shopCount. A MainActivity host also gets its badge updated directly.
            SPUtil.setParam(mActivity, "carcount", carcount);
            Intent intent = new Intent("MainActivity");
            intent.putExtra("action", "shopCount");
            getActivity().sendBroadcast(intent);
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).wgt_badge.showNums(carcount, false);
            }
        }
        shopCarAdapter.setNewData(mPresenter.getData());
        shopCarAdapter.notifyDataSetChanged();
        // Run after setNewData so the visibility check sees the new list.
        emptyView();
    }

    /**
     * 如果没有购物车则隐藏底部
     */
    private void emptyView() {
        // An empty list hides the select-all bar and the edit button, because there is nothing to
        // select or edit.
        int visit;
        if (shopCarAdapter.getData().size() == 0) {
            visit = android.view.View.GONE;
        } else {
            visit = android.view.View.VISIBLE;
        }
        ll_check.setVisibility(visit);
        tv_edit.setVisibility(visit);
    }

    private void getCartList(boolean showLoading) {
        if (showLoading) {
            showLoadding(true);
        }
        mPresenter.getShoppingCartList();
    }

    /**
     * 设置编辑或结算状态
     *
     * @param isEdit
     */
    private void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        if (isEdit) {
            llTotalPri.setVisibility(android.view.View.INVISIBLE);
            tv_edit.setText("完成");
            tvChkAll.setSelected(false);
            bt_Cart_Comit.setVisibility(android.view.View.GONE);
            bt_Cart_delet.setVisibility(android.view.View.VISIBLE);
            shopCarAdapter.setEdit(isEdit);
        } else {
            llTotalPri.setVisibility(android.view.View.VISIBLE);
            tv_edit.setText("编辑");
            bt_Cart_Comit.setVisibility(android.view.View.VISIBLE);
            bt_Cart_delet.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * 设置item选择状态
     *
     * @param cartItemAble
     */
    public void setSelectItem(CartItemAble cartItemAble) {
        // Passes 0 as the presenter's first argument together with the tapped item.
        mPresenter.selectItem(0, cartItemAble);
    }

    @OnClick({R.id.tv_cart_edit, R.id.tv_chkAll, R.id.bt_cart_comit, R.id.bt_cart_delet, R.id.iv_back})
    public void onViewClicked(android.view.View view) {
        switch (view.getId()) {
            //去结算
            case R.id.bt_cart_comit:
                // The spinner is shown before asking the presenter to confirm the order.
                showLoadding(true);
                mPresenter.confirmOrder();
                break;
            //删除
            case R.id.bt_cart_delet:
                // The delete runs only from the confirm button. Cancel or a tap outside just
                // closes the dialog.
                deletDialog.setMessage("确定要删除吗？")
                        .setLeftButton("取消", new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                deletDialog.dismiss();
                            }
                        })
                        .setRightButton("确定", new android.view.View.OnClickListener() {
                            @Override
                            public void onClick(android.view.View v) {
                                delectItems();
                                deletDialog.dismiss();
                            }
                        }).setIsCancel(true).show();
                break;

            case R.id.iv_back:
                if (getActivity() instanceof NewShopcarActivity) {
                    getActivity().finish();
                }
                break;

            //完成或者编辑
            case R.id.tv_cart_edit:
                //购物车埋点
                if (!isEdit) {
                    JKApplication.getApp().upBurypData("shopping-cart", "OnClick", "click-shopping-cart-edit", "");
                }else {
                    JKApplication.getApp().upBurypData("shopping-cart", "OnClick", "click-shopping-cart-complete", "");
                }
                setEdit(!isEdit);
                // Entering edit mode only re-renders the current list. Leaving it reloads the cart
                // so selections and totals come from the presenter again.
                if (isEdit) {
                    this.notifyDataSetChanged(null);
                } else {
                    getCartList(false);
                }
                break;
            //全选
            case R.id.tv_chkAll:
                // In edit mode, select-all only changes the local delete selection: every product
                // row gets the edit flag and the new checked state, and nothing goes through the
                // presenter.
                if (isEdit) {
                    boolean isCkAllEdit;
                    if (!tvChkAll.isSelected()) {//全部选中
                        isCkAllEdit = true;
                    } else {
                        isCkAllEdit = false;
                    }
                    for (ShopCarMultiItem data : mPresenter.getData()) {
                        CartProductInfo productInfo;
                        if (data.getItemType() == ShopCarMultiItem.CAR_ITEM) {
                            productInfo = (CartProductInfo) data.getData();
                            productInfo.setEdit(isEdit);
                            productInfo.setChecked(isCkAllEdit);
                            data.setData(productInfo);
                        }
                    }
                    this.notifyDataSetChanged(null);
                    // Set after notifyDataSetChanged(null), which does not touch tvChkAll.
                    tvChkAll.setSelected(isCkAllEdit);
                } else {
                    // Outside edit mode the mark flips at once, and the presenter is called with
                    // -1 when it becomes selected or -2 when it is cleared.
                    boolean selected = !tvChkAll.isSelected();
                    tvChkAll.setSelected(selected);
                    mPresenter.selectItem(selected ? -1 : -2, null);
                }

                //购物车埋点
                JKApplication.getApp().upBurypData("shopping-cart", "OnClick", "click-shopping-cart-selectall", "");
                break;
        }
    }

    /**
     * 删除商品
     */
    public void delectItems() {
        mPresenter.deletItems();
    }

    private void initPresenter() {
        mPresenter.attachView(this);
        mPresenter.initData();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Fills mPresenter from the app-wide component. This has to happen before initData, which
        // dereferences the presenter.
        DaggerCartComponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    protected void stopLoad() {
        // Hides the spinner when lazy loading stops.
        showLoadding(false);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The presenter is told before the fragment finishes its own teardown.
        mPresenter.onDestory();
        super.onDestroy();
    }

    /**
     * Delivered on the main thread because the handler starts a request whose results update
     * views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CartChangedMessage event) {
        if (event.isNeedRefresh()) {
            getCartList(false);
        }
    }
}
