/*
 * Drives Alipay payments from an activity: partner id, seller account and private key come from
 * the Cordova config preferences, and pay() builds a quoted key-value order string and signs it.
 * The SDK payment runs on a background thread, and its result string goes back through a Handler,
 * which shows a toast and may post a PayCompleteEvent on the EventBus.
 */
package james.lou.cordova.alipay;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.jk724.health.bean.PayCompleteEvent;

import de.greenrobot.event.EventBus;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.apache.cordova.ConfigXmlParser;
import org.apache.cordova.CordovaPreferences;

public class AlipayForAndroid {
    public static final String TAG = "AlipayForAndroid";

    public static final String ERROR_INVALID_PARAMETERS = "参数错误";

    public static final String PARTNERID_PROPERTY_KEY = "PARTNERID";
    public static final String SELLERACCOUNT_PROPERTY_KEY = "SELLERACCOUNT";
    public static final String PRIVATEKEY_PROPERTY_KEY = "PRIVATEKEY";

    /**
     * Empty until initialize() runs; getOrderInfo and sign use whatever values are present at the
     * time.
     */
    private String partnerId = "";
    private String sellerAccount = "";
    private String privateKey = "";

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;



    /**
     * Created with no Looper argument, so it binds to the thread that constructs this object, and
     * messages from the background runnables are handled on that thread.
     */
    private Handler mHandler = new Handler(){
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw result string from PayTask.pay, parsed here into status,
                    // result and memo.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();
                    String memo = payResult.getMemo();

                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 支付成功
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only status "9000" posts an event carrying true; "8000" shows a toast
                        // and posts nothing, and every other status posts a default
                        // PayCompleteEvent.
                        EventBus.getDefault().post(
                                new PayCompleteEvent(
                                        true
                                ));


                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 支付结果确认中
                        Toast.makeText(context, "支付结果确认中", Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误

                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new PayCompleteEvent());
                    }
                    break;
                }
                default:
                    break;
            }
        };
    };

    private Activity context;

    /**
     * Leaves context null and all three keys empty; initialize() fills the keys but not the
     * context that PayTask is built from.
     */
    public AlipayForAndroid() {

    }

    public AlipayForAndroid(Activity context) {
        // Keys are read before the context is stored, because initialize only needs the Context to
        // parse the config.
        this.initialize(context);
        this.context = context;
    }

    public void initialize(Context context) {
        ConfigXmlParser parser = new ConfigXmlParser();
        parser.parse(context);

        CordovaPreferences preferences = parser.getPreferences();

        // The literal names match the *_PROPERTY_KEY constants, and a missing preference yields an
        // empty string.
        partnerId = preferences.getString("PARTNERID", "");
        sellerAccount = preferences.getString("SELLERACCOUNT", "");
        privateKey = preferences.getString("PRIVATEKEY", "");
    }

    /**
     * 调用支付宝的支付功能
     *
     * @param tradeNo
     *            商户网站订单系统中唯一订单号，必填
     * @param appName
     *            商品名称
     * @param description
     *            商品详情
     * @param price
     *            商品金额
     * @param callbackUrl
     *            服务器异步通知页面路径
     * @param itb_pay
     *            未付款交易的超时时间
     * @return 始终为 true
     */
    public boolean pay(String tradeNo, String appName, String description, String price, String callbackUrl,String itb_pay) {
        // The signature covers exactly this string, so the sign and sign_type parts are appended
        // after it without changing it.
        String orderInfo = getOrderInfo(tradeNo, appName, description, price, callbackUrl,itb_pay);
        /**
         * 特别注意，这里的签名逻辑需要放在服务端，切勿将私钥泄露在代码中！
         */
        String sign = sign(orderInfo);
        try {
            /**
             * 仅需对sign 做URL编码
             */
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        /**
         * 完整的符合支付宝参数规范的订单信息
         */
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();

        // The SDK call runs on AsyncTask's background executor, and only the result message
        // returns to the handler's thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(context);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 必须异步调用
        AsyncTask.execute(payRunnable);
        // Returns before the payment completes; the outcome arrives later through the handler and
        // the EventBus.
        return true;
    }

    /**
     * 检查是否存在支付宝账户
     */
    public void check(View v) {
        // The existence result is a Boolean sent with SDK_CHECK_FLAG, which handleMessage routes
        // to its default branch.
        final Runnable checkRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask payTask = new PayTask(context);
                // 调用查询接口，获取查询结果
                boolean isExist = payTask.checkAccountIfExist();

                Message msg = new Message();
                msg.what = SDK_CHECK_FLAG;
                msg.obj = isExist;
                mHandler.sendMessage(msg);
            }
        };

        AsyncTask.execute(checkRunnable);

    }

    /**
     * get the sdk version. 获取SDK版本号
     *
     */
    public void getSDKVersion() {
        PayTask payTask = new PayTask(context);
        String version = payTask.getVersion();
        Toast.makeText(context, version, Toast.LENGTH_SHORT).show();
    }


    /**
     * create the order info. 创建订单信息
     */
    public String getOrderInfo(String outTradeNo, String appName, String description, String price, String callbackUrl,String itb_pay) {

        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + partnerId + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + sellerAccount + "\"";

        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + outTradeNo + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + appName + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + description + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + price + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + callbackUrl + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";
        //(非必填)未付款交易的超时时间
        orderInfo += "&it_b_pay=" + "\""+ itb_pay+ "\"";

        // Each value is wrapped in double quotes, e.g.
        // partner="P"&seller_id="S"&out_trade_no="T"..., followed by the fixed service, payment
        // type and charset fields and the timeout.
        return orderInfo;
    }

    /**
     * get the out_trade_no for an order. 获取外部订单号
     *
     */
    public String getOutTradeNo() {
        // Ten digits of month, day and time, e.g. "0312094501", then a random int is appended and
        // the first 15 characters are kept, so with 1234567890 the key is "031209450112345".
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content
     *            待签名订单信息
     */
    public String sign(String content) {
        // Delegates to SignUtils with the private key read from the config.
        return SignUtils.sign(content, privateKey);
    }

    /**
     * get the sign type we use. 获取签名方式
     *
     */
    public String getSignType() {
        return "sign_type=\"RSA\"";
    }

}
