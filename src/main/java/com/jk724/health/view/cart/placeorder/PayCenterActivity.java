/*
 * Lets the user pay one order. onCreate hides both channel rows, disables the pay button and asks
 * the presenter for the channels. setPayType fills the rows and picks a default, the row clicks
 * change selectChannel, and the pay button asks the presenter for that channel's parameters.
 * setPayParams hands those parameters to a lazily built Alipay or WeChat helper, and the EventBus
 * message that follows ends the screen. The three channel fields are compared by identity, and
 * selectChannel is only ever set to aliChannel, wxChannel or null.
 */
package com.jk724.health.view.cart.placeorder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.support.bean.JK724Constant;
import com.jk724.health.common.net.support.bean.PayTypeResponse;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.router.RouterPath;
import com.jk724.health.common.thirdparty.pay.WeChatForAndroid;
import com.jk724.health.common.thirdparty.pay.alipay.AlipayForAndroid;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.common.util.UIHelper;
import com.jk724.health.data.AppComponent;
import com.jk724.health.data.cart.placeorder.PayCenterPresenter;
import com.jk724.health.data.inject.DaggerCartComponent;
import com.jk724.health.view.common.base.BaseActivity;
import com.jk724.health.view.common.message.PayOverMessage;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Pays the order in the extra "orderCode". The server lists the pay channels and the amount; the
 * pay parameters of the chosen channel go to Alipay or WeChat, whose answer comes back as a
 * PayOverMessage and opens the pay result screen.
 */
@Route(path = RouterPath.PAY_CENTER)
public class PayCenterActivity extends BaseActivity<PayCenterPresenter> implements PayCenterContract.View {

    @BindView(R.id.tv_pay_center_money)
    TextView tv_PayCenter_Money;
    @BindView(R.id.ll_pay_center_ali)
    LinearLayout ll_PayCenter_Ali;
    @BindView(R.id.ll_pay_center_wx)
    LinearLayout ll_PayCenter_Wx;
    @BindView(R.id.bt_pay_center_pay)
    Button bt_PayCenter_Pay;
    @BindView(R.id.liv_ali)
    LoaderImageView livAli;
    @BindView(R.id.tv_ali)
    TextView tvAli;
    @BindView(R.id.liv_wechat)
    LoaderImageView livWechat;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Order being paid, read from the intent extra; it is sent with every presenter request and
     * passed on to the result screen.
     */
    private String orderCode;
    /**
     * Amount with exactly two decimals in a China locale, e.g. 4.9 yuan becomes "4.90"; it stays
     * null until setPayType gets an answer and only feeds the result screen.
     */
    private String totalMoney;
    private PayTypeResponse.ResultBean.ChannelsBean aliChannel;
    private PayTypeResponse.ResultBean.ChannelsBean wxChannel;
    private PayTypeResponse.ResultBean.ChannelsBean selectChannel;

    private AlipayForAndroid alipayForAndroid;
    private WeChatForAndroid weChatForAndroid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_center);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onPayOver receives payment answers for
        // the whole life of the screen.
        EventBus.getDefault().register(this);
        orderCode = getIntent().getStringExtra(JK724Constant.ORDERCODE);
        tvTitle.setText("支付中心");
        // Nothing can be paid until setPayType has found a channel and selectChannel enables the
        // button.
        bt_PayCenter_Pay.setEnabled(false);
        ll_PayCenter_Ali.setVisibility(View.GONE);
        ll_PayCenter_Wx.setVisibility(View.GONE);
        ll_PayCenter_Ali.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectChannel(aliChannel);
            }
        });
        ll_PayCenter_Wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectChannel(wxChannel);
            }
        });
        bt_PayCenter_Pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay();
            }
        });

        // The view is attached before init and before the channel request, so the answer can reach
        // setPayType.
        mPresenter.attachView(this);
        mPresenter.init();
        showLoadding(true);
        mPresenter.getPayTypeCount(orderCode);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerCartComponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * The amount and the channels offered. A channel whose clientUniqueName names Alipay fills the
     * Alipay row, one naming WeChat fills the WeChat row; the first one shown is chosen.
     */
    @Override
    public void setPayType(PayTypeResponse.ResultBean payType) {
        showLoadding(false);
        if (payType == null) {
            return;
        }
        totalMoney = String.format(Locale.CHINA, "%.2f", payType.getTotalAmountInYuan());
        tv_PayCenter_Money.setText(StringUtils.moneyFormat(payType.getTotalAmountInYuan()));
        // Both slots are cleared first, so a repeated answer cannot leave behind a channel from an
        // earlier list.
        aliChannel = null;
        wxChannel = null;
        if (payType.getChannels() != null) {
            for (PayTypeResponse.ResultBean.ChannelsBean channel : payType.getChannels()) {
                // Names are matched lower-case by substring, so "AliPay_App" counts as Alipay; a
                // null name becomes "" and matches neither. A later channel of the same kind
                // replaces an earlier one, and a name containing "ali" is never checked for
                // WeChat.
                String name = channel.getClientUniqueName() == null ? "" : channel.getClientUniqueName().toLowerCase(Locale.US);
                if (name.contains("ali")) {
                    aliChannel = channel;
                } else if (name.contains("wechat") || name.contains("weixin") || name.contains("wx")) {
                    wxChannel = channel;
                }
            }
        }
        showChannel(aliChannel, ll_PayCenter_Ali, livAli, tvAli, "支付宝支付");
        showChannel(wxChannel, ll_PayCenter_Wx, livWechat, tvWechat, "微信支付");
        // Alipay is preferred when both exist; with neither, selectChannel(null) leaves the button
        // disabled and the toast below explains why.
        selectChannel(aliChannel != null ? aliChannel : wxChannel);
        if (selectChannel == null) {
            showToast("暂无可用的支付方式");
        }
    }

    /**
     * Hides the row when the channel is missing; otherwise shows the server's name, or defaultName
     * when that name is empty, and leaves the image view unchanged when no logo URL is given.
     */
    private void showChannel(PayTypeResponse.ResultBean.ChannelsBean channel, LinearLayout row, LoaderImageView logo, TextView name, String defaultName) {
        if (channel == null) {
            row.setVisibility(View.GONE);
            return;
        }
        row.setVisibility(View.VISIBLE);
        name.setText(TextUtils.isEmpty(channel.getName()) ? defaultName : channel.getName());
        if (!TextUtils.isEmpty(channel.getLogo())) {
            ImageLoaderUtils.getInstance().loadImage(channel.getLogo(), logo);
        }
    }

    /**
     * The only place the selection changes: at most one row is marked selected, compared by
     * identity, and paying is enabled only for a non-null channel.
     */
    private void selectChannel(PayTypeResponse.ResultBean.ChannelsBean channel) {
        selectChannel = channel;
        ll_PayCenter_Ali.setSelected(channel != null && channel == aliChannel);
        ll_PayCenter_Wx.setSelected(channel != null && channel == wxChannel);
        bt_PayCenter_Pay.setEnabled(channel != null);
    }

    private void pay() {
        if (selectChannel == null) {
            showToast("请选择支付方式");
            return;
        }
        // Without the WeChat app there is nothing to pay with; isWXInstalled tells the user so.
        if (selectChannel == wxChannel && !UIHelper.isWXInstalled(this)) {
            return;
        }
        showLoadding(true);
        // The channel is identified to the server by its clientUniqueName; the loader stays up
        // until setPayParams.
        mPresenter.getPayParams(orderCode, selectChannel.getClientUniqueName());
    }

    /**
     * The pay parameters of the chosen channel: an order string for Alipay, a JSON of the request
     * fields for WeChat.
     */
    @Override
    public void setPayParams(String resultBean) {
        showLoadding(false);
        if (TextUtils.isEmpty(resultBean)) {
            return;
        }
        // Dispatch uses the selection at the time the answer arrives, so a selection changed while
        // the request was pending decides which helper gets the parameters; if selectChannel
        // matches neither slot, nothing happens.
        if (selectChannel == aliChannel) {
            // Each helper is built on first use and reused for later attempts; onDestroy releases
            // whichever ones exist.
            if (alipayForAndroid == null) {
                alipayForAndroid = new AlipayForAndroid(this);
            }
            alipayForAndroid.pay(resultBean);
        } else if (selectChannel == wxChannel) {
            if (weChatForAndroid == null) {
                weChatForAndroid = new WeChatForAndroid(this);
            }
            weChatForAndroid.pay(resultBean);
        }
    }

    /**
     * The answer of Alipay or WeChat: 3 paid, 2 cancelled, 1 failed. The result screen shows it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayOver(PayOverMessage message) {
        // Runs on the main thread, as the subscription requests; finishing afterwards means back
        // from the result screen does not return to this one.
        RouterHelper.jumpToPayResult(message.getPayState(), orderCode, totalMoney);
        finish();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super keeps a late payment message from reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        if (alipayForAndroid != null) {
            alipayForAndroid.onDestroy();
        }
        if (weChatForAndroid != null) {
            weChatForAndroid.onDestroy();
        }
        super.onDestroy();
    }
}
