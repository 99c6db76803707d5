package james.lou.cordova.wechat;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.jk724.health.bean.PayCompleteEvent;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付. No WeChat client or SDK is served here, so a payment request can never reach WeChat:
 * every request ends unpaid, as when WeChat is not installed.
 */
public class WechatForAndroid {
    public static final String TAG = "WechatForAndroid";

    public static final String ERROR_INVALID_PARAMETERS = "参数错误";
    public static final String ERROR_WECHAT_NOT_INSTALLED = "未安装微信";

    private Activity activity;

    public WechatForAndroid(Activity activity) {
        this.activity = activity;
    }

    /**
     * Callers run this on a worker thread. args[0] holds out_trade_no, body, total_fee and
     * notify_url. The payer is told why nothing is paid, and an unpaid PayCompleteEvent is posted.
     *
     * @return false: no request was sent
     */
    public boolean sendPaymentRequest(JSONArray args) {
        String error;
        try {
            JSONObject params = args.getJSONObject(0);
            Log.d(TAG, "order " + params.getString("out_trade_no") + ", total_fee " + params.getString("total_fee"));
            error = ERROR_WECHAT_NOT_INSTALLED;
        } catch (JSONException e) {
            error = ERROR_INVALID_PARAMETERS;
        }
        final String message = error;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
        EventBus.getDefault().post(new PayCompleteEvent());
        return false;
    }
}
