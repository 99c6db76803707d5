/*
 * Shows one order in a list: order number, status text, total item count, price, product pictures,
 * and up to three action buttons chosen from the order status. The five possible actions are built
 * once as click listeners in clicks, with their captions held in clickText. changeBtn picks
 * indices into that array, and setBtnListener attaches the listener and caption to the left,
 * middle and right buttons, hiding any with index -1. Cancel, delete and confirm-receipt go
 * through a popup or dialog to OrderItemData, which later calls back refresh, removeThisInfo or
 * showLoadding on this view. setOrder must run before any button is clicked, because the listeners
 * read the current info.
 */
package com.jk724.health.common.ui.orderitem;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.support.bean.OrderResult;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.A_CustomAlertDialog;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.data.bean.OrderAble;
import com.jk724.health.data.bean.ProductAble;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 订单item
 */
public class OrderListItemView extends FrameLayout implements OrderPopHelper.OnCommitListener {
    @BindView(R.id.tv_order_code)
    TextView tv_order_code;//订单号
    @BindView(R.id.tv_order_status)
    TextView tv_order_status; //状态信息
    @BindView(R.id.tv_order_products_count)
    TextView tv_Order_Products_Count;//商品数量
    @BindView(R.id.tv_order_money)
    TextView tv_Order_Money;//商品总价
    @BindView(R.id.tv_order_btn_left)
    TextView tv_left;//左侧的按钮（多个按钮时）或者按钮
    @BindView(R.id.tv_order_btn_mid)
    TextView tv_mid;//中间的按钮
    @BindView(R.id.tv_order_btn_right)
    TextView tv_right;//右侧的按钮
    //大图
    @BindView(R.id.iv_itemImg01)
    LoaderImageView ivItemImg01;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_spcification)
    TextView tvSpcification;
    @BindView(R.id.ll_itemInfo)
    LinearLayout llItemInfo;
    //小图
    @BindView(R.id.iv_itemImg02)
    LoaderImageView ivItemImg02;
    @BindView(R.id.iv_itemImg03)
    LoaderImageView ivItemImg03;
    /**
     * Maps each listener in clicks to its button caption. It is keyed by listener identity and
     * holds exactly the five entries created in creatClickListener.
     */
    private Map<View.OnClickListener, String> clickText;
    /**
     * Index of this item in its list; it is sent as the status of the removal event posted after a
     * delete.
     */
    private int position;
    private Context mContext;
    private OrderItemData itemData;
    /**
     * The order currently shown; it stays null until setOrder receives a non-null order, and every
     * action listener reads it at click time.
     */
    private OrderAble info;
    /**
     * Fixed array of five action listeners. The index is the code used by changeBtn and
     * setBtnListener: 0 pay, 1 cancel, 2 contact service, 3 confirm receipt, 4 delete.
     */
    private OnClickListener[] clicks;
    /**
     * Created lazily by getProgressDialog.
     */
    private Dialog progressDialog;
    /**
     * Cancel-reason popup, created on the first cancel tap and reset to null whenever new order
     * data is bound.
     */
    private PopupWindow orderCancelPop;
    /**
     * Result dialog shown by refresh; it is reset together with the popup on each rebind.
     */
    private A_CustomAlertDialog cancleDialog;
    private A_CustomAlertDialog deletDialog;
    private A_CustomAlertDialog comfimDialog;

    public OrderListItemView(@NonNull Context context) {
        this(context, null);
    }

    public OrderListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderListItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        // initView inflates the layout and binds the views before anything else touches the bound
        // fields.
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.linearlayout_my_order, this);
        ButterKnife.bind(this);
        // OrderItemData keeps a reference to this view for its result callbacks.
        itemData = new OrderItemData(this);//定义API接口
        creatClickListener();

    }

    //设置点击事件集合
    private void creatClickListener() {
        clickText = new HashMap<>();//存放点击事件的容器
        clicks = new OnClickListener[5];

        //点击事件-------立即付款
        clicks[0] = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the payment page through the router, passing the current order's code as
                // orderCode.
                RouterHelper.jump("/cart/payCenter", "orderCode", info.getOrderCode());
            }

        };
        clickText.put(clicks[0], "立即付款");


        //点击事件-------取消订单
        clicks[1] = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is built once per bound order and then reused. This view is passed as
                // its OnCommitListener, so onCommit receives the chosen reason.
                if (orderCancelPop == null) {
                    orderCancelPop = OrderPopHelper.getOrderCancelPop(getContext(), OrderListItemView.this);
                }
                orderCancelPop.showAtLocation(OrderListItemView.this, Gravity.BOTTOM, 0, 0);
            }
        };
        clickText.put(clicks[1], "取消订单");//取消订单

        //点击事件-------联系客服
        clicks[2] = new OnClickListener() {
            @Override
            public void onClick(View view) {
                RouterHelper.startToService(mContext,true);
            }
        };
        clickText.put(clicks[2], "联系客服");//联系客服

        //点击事件-------确认收货
        clicks[3] = new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built on first use and kept. The right button reads info when clicked, so it
                // acts on whichever order is bound at that moment.
                if (comfimDialog == null) {
                    comfimDialog = new A_CustomAlertDialog(getContext()).setTitle("提示")
                            .setMessage("是否确认收货？")
                            .setLeftButton("取消", new OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    comfimDialog.dismiss();
                                }
                            }).setRightButton("确定", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            comfimDialog.dismiss();
                            itemData.confirmOrderComplete(info.getOrderCode());
                        }
                    }).setIsCancel(false);
                }
                comfimDialog.show();

            }
        };
        clickText.put(clicks[3], "确认收货");//确认收货

        //点击事件-------删除订单
        clicks[4] = new OnClickListener() {
            @Override
            public void onClick(View view) {
                showDelet();
            }
        };
        clickText.put(clicks[4], "删除订单");//删除订单
    }

    //显示删除Dialog
    private void showDelet() {
        // Built lazily like the confirm dialog, but this one can be cancelled by the user. Its
        // right button sends the delete request before dismissing.
        if (deletDialog == null) {

            deletDialog = new A_CustomAlertDialog(getContext()).setTitle("是否删除订单")
                    .setLeftButton("取消", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deletDialog.dismiss();
                        }
                    }).setRightButton("确定", new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            itemData.deletOrder(info.getOrderCode());
                            deletDialog.dismiss();
                        }
                    }).setIsCancel(true);
        }
        deletDialog.show();
    }


    /**
     * 设置订单数据
     * @param info
     * @param position
     */
    public void setOrder(OrderAble info, int position) {
        if (info == null) {
            return;
        }
        this.position = position;
        this.info = info;

        setOrderData();
    }


    //设置订单
    private void setOrderData() {
        tv_order_code.setText("订单号：" + info.getOrderCode());//设置订单号
        tv_order_status.setText(info.getOrderStatusMessage());//设置订单状态

        // Total quantity sums getProductCount over all products: counts 2 and 3 give "共5件商品". An
        // empty or missing list gives 0.
        int count = 0;
        if (!StringUtils.isEmptyList(info.getProducts())) {
            for (int i = 0; i < info.getProducts().size(); i++) {
                count += info.getProducts().get(i).getProductCount();
            }
        }
        tv_Order_Products_Count.setText(String.format("共%d件商品", count));
        // getPrice is a string parsed as a double; a non-numeric value throws
        // NumberFormatException here.
        tv_Order_Money.setText(StringUtils.moneyFormat(Double.parseDouble(info.getPrice())));//设置价格

        changeBtn();

        // Dropping the popup and result dialog makes them be rebuilt on next use for the newly
        // bound order.
        orderCancelPop = null;
        cancleDialog = null;
        //设置商品情况
        if (!StringUtils.isEmptyList(info.getProducts())) {
            // One product shows its name, unit price, specs and large picture. Two products show
            // two pictures with the text block hidden. Three or more show only the first three
            // pictures. An empty list leaves the product views as they were.
            if (info.getProducts().size() == 1) {//只有一个商品时
                llItemInfo.setVisibility(View.VISIBLE);
                ivItemImg02.setVisibility(View.GONE);
                ivItemImg03.setVisibility(View.GONE);

                ProductAble item = info.getProducts().get(0);
                if (item != null) {
                    tvTitle.setText(item.getProductName());//设置商品名称
                    tvPrice.setText(StringUtils.moneyFormat(item.getProductPrice()));//设置商品单价
                    //商品规格
                    tvSpcification.setText(JK724Utils.getSpecs(item.getProductSpecifications()));//设置商品规格
                    ImageLoaderUtils.getInstance().loadImage(item.getProductImg(), ivItemImg01);
                }
            } else {//不止一个商品
                llItemInfo.setVisibility(View.GONE);
                ivItemImg02.setVisibility(View.VISIBLE);
                if (info.getProducts().size() == 2) {
                    ImageLoaderUtils.getInstance().loadImage(info.getProducts().get(0).getProductImg(), ivItemImg01);
                    ImageLoaderUtils.getInstance().loadImage(info.getProducts().get(1).getProductImg(), ivItemImg02);
                    ivItemImg03.setVisibility(View.GONE);
                } else {//三张以上的商品展示
                    ivItemImg03.setVisibility(View.VISIBLE);
                    ImageLoaderUtils.getInstance().loadImage(info.getProducts().get(0).getProductImg(), ivItemImg01);
                    ImageLoaderUtils.getInstance().loadImage(info.getProducts().get(1).getProductImg(), ivItemImg02);
                    ImageLoaderUtils.getInstance().loadImage(info.getProducts().get(2).getProductImg(), ivItemImg03);
                }
            }
        }
    }

    /**
     * 根据订单状态 , 设置 btn显示
     */
    private void changeBtn() {
        // Maps the order status to left, middle and right action indices. For example, status 10
        // gives contact service, cancel order and pay now. Statuses -1 and 40 show only delete on
        // the left, and any other status hides all three buttons.
        switch (info.getOrderStatus()) {
            // 已取消
            case -1:
            case 40:
                setBtnListener(4, -1, -1);
                break;
            // 待付款
            case 10:
                setBtnListener(2, 1, 0);
                break;
            case 20:
                setBtnListener(2, 1, -1);
                break;
            case 30:
                setBtnListener(2, 3, -1);
                break;

            default:
                setBtnListener(-1, -1, -1);
                break;

        }
    }

    /**
     * @param left,  0 : 立即付款 ;  1 : 取消订单;  2 : 联系客服 ; 3 : 确认收货; 4 :  删除订单;
     * @param mid   Btn中间按钮的监听事件
     * @param right Btn右侧按钮的监听事件
     */
    public void setBtnListener(int left, int mid, int right) {
        // Each argument is an index into clicks, or -1. getBtnText attaches the listener and
        // returns the caption, then setBtnText shows or hides each button depending on whether a
        // caption came back.
        setBtnText(getBtnText(left, tv_left), getBtnText(mid, tv_mid), getBtnText(right, tv_right));

    }

    @Nullable
    private String getBtnText(int index, TextView tv) {
        String btnStr = null;

        // For -1 the button's previous click listener stays attached, but setBtnText hides the
        // button because the caption is null.
        if (index != -1) {
            OnClickListener click = clicks[index];
            btnStr = clickText.get(click);
            tv.setOnClickListener(click);
        }
        return btnStr;
    }

    //设置按钮文字
    private void setBtnText(String left, String mid, String right) {
        if (TextUtils.isEmpty(left)) {
            tv_left.setVisibility(View.GONE);
        } else {
            tv_left.setText(left);
            tv_left.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mid)) {
            tv_mid.setVisibility(View.GONE);
        } else {
            tv_mid.setText(mid);
            tv_mid.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(right)) {
            tv_right.setVisibility(View.GONE);
        } else {
            tv_right.setText(right);
            tv_right.setVisibility(View.VISIBLE);
        }

    }

    /**
     * OrderItemData's callbacks call this with false. Show and dismiss are skipped when the dialog
     * is already in the wanted state, so repeated calls change nothing.
     */
    public void showLoadding(boolean show) {
        if (show) {
            if (!getProgressDialog().isShowing()) {
                progressDialog.show();
            }
        } else {
            if (getProgressDialog().isShowing()) {
                progressDialog.dismiss();
            }
        }

    }

    private Dialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = JK724Utils.getLoaddingDialog(getContext());
        }
        return progressDialog;
    }

    /**
     * Called by the cancel popup with the chosen reason; the request goes out for the currently
     * bound order.
     */
    @Override
    public void onCommit(String reson) {
        itemData.cancelOrder(info.getOrderCode(), reson);
    }

    /**
     * Closes any open cancel popup or delete dialog. It then posts an OrderResult on the default
     * EventBus whose status carries this item's list position and whose order number is "delect".
     */
    public void removeThisInfo() {
        if (orderCancelPop != null && orderCancelPop.isShowing()) {
            orderCancelPop.dismiss();
        }
        if (deletDialog != null && deletDialog.isShowing()) {
            deletDialog.dismiss();
        }
        OrderResult result = new OrderResult();
        result.setStatus(position);
        result.setOrderNumber("delect");
        EventBus.getDefault().post(result);
    }

    /**
     * Picks the result dialog from the status in info, which is not reloaded here. Status 20 shows
     * the cancel-success dialog, 30 shows the already-cancelled dialog, and any other status shows
     * none. In every case an OrderResult with order number "cancel" is posted on the default
     * EventBus.
     */
    public void refresh() {
        if (orderCancelPop != null && orderCancelPop.isShowing()) {
            orderCancelPop.dismiss();
        }
        if (info.getOrderStatus() == 20) {
            if (cancleDialog == null) {
                // The phone layout is inflated with no parent and handed to the dialog as an extra
                // view.
                View phone = LayoutInflater.from(mContext).inflate(R.layout.include_phone_view, null);
                cancleDialog = new A_CustomAlertDialog(getContext()).setTitle("订单取消成功")
                        .setMessage("退款将在1-3个工作日原路退回\n如有疑问，请联系客服")
                        .setView(phone, false).setIsCancel(true);
            }
            cancleDialog.show();
        } else if (info.getOrderStatus() == 30) {
            if (cancleDialog == null) {
                View phone = LayoutInflater.from(mContext).inflate(R.layout.include_phone_view, null);
                cancleDialog = new A_CustomAlertDialog(mContext).setMessage("订单已经取消成功，不能再取消\n如有疑问，请联系客服")
                        .setView(phone, false).setIsCancel(true);
            }
            cancleDialog.show();
        }
        OrderResult result = new OrderResult();
        result.setOrderNumber("cancel");
        EventBus.getDefault().post(result);
    }
}
