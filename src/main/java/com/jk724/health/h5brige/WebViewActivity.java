/*
 * Finds the header views and wires the left and right buttons. It then builds the bridge object
 * with this activity as its NativeView, sets it as the web view's default handler, and loads the
 * URL. The page's bridge calls come back through the NativeView methods here. These update the
 * header texts, callbacks, alpha and visibility, toggle loading, open the share screen, go back or
 * finish. Header taps run the JavaScript callback the page registered; with no callback, the left
 * button acts as back.
 */
package com.jk724.health.h5brige;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jk724.health.R;
import com.jk724.health.common.router.RouterPath;
import com.jk724.health.common.util.PermissionUtil;
import com.jk724.health.data.AppComponent;
import com.jk724.health.h5brige.common.constant.TagnameConstant;
import com.jk724.health.h5brige.component.LoadingWebViewClient;
import com.jk724.health.h5brige.component.MutuallyWebView;
import com.jk724.health.h5brige.nativesupport.NativeSupportInterfaceImpl;
import com.jk724.health.h5brige.nativesupport.NativeSupportInterfaceImpl_Factory;
import com.jk724.health.h5brige.nativesupport.NativeSupportInterfaceImpl_MembersInjector;
import com.jk724.health.view.common.base.BaseActivity;

import java.util.Map;

import org.json.JSONObject;

/**
 * H5 container: loads the "weburl" extra in a MutuallyWebView and lets the page drive the header,
 * loading, share, back and finish through the bridge (NativeSupportInterfaceImpl).
 */
@Route(path = "/h5/webactivity")
public class WebViewActivity extends BaseActivity implements NativeView {

    private View flWebTitle;
    private TextView tvWebLeft;
    private TextView tvWebTitle;
    private TextView tvWebRight;
    private MutuallyWebView webView;

    private LoadingWebViewClient webViewClient;
    private NativeSupportInterfaceImpl nativeSupport;

    private String weburl;
    //页头左右按钮点击时回调的js方法名
    private String leftCallback;
    private String rightCallback;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        flWebTitle = findViewById(R.id.fl_web_title);
        tvWebLeft = (TextView) findViewById(R.id.tv_web_left);
        tvWebTitle = (TextView) findViewById(R.id.tv_web_title);
        tvWebRight = (TextView) findViewById(R.id.tv_web_right);
        webView = (MutuallyWebView) findViewById(R.id.web_view);

        tvWebLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty callback, including when the page never set the left bar, makes the
                // left button act as back.
                if (TextUtils.isEmpty(leftCallback)) {
                    back();
                } else {
                    callJSFunction(leftCallback);
                }
            }
        });
        tvWebRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(rightCallback)) {
                    callJSFunction(rightCallback);
                }
            }
        });

        // Built as NativeSupportInterfaceImpl_Factory.get() would: Context, then the NativeView.
        nativeSupport = NativeSupportInterfaceImpl_Factory.newNativeSupportInterfaceImpl(this);
        // Sets the bridge's view to this activity, so its calls reach the NativeView methods
        // below.
        NativeSupportInterfaceImpl_MembersInjector.injectMView(nativeSupport, this);

        webView.resetAgent();
        webViewClient = new LoadingWebViewClient(this, webView);
        webView.setWebViewClient(webViewClient);
        // Page messages reach nativeSupport through the web view's default handler.
        webView.setDefaultHandler(nativeSupport);

        weburl = getIntent().getStringExtra(TagnameConstant.WEBURL);
        // Without the extra, no URL is loaded.
        if (!TextUtils.isEmpty(weburl)) {
            webView.loadUrl(weburl);
        }
    }

    private void callJSFunction(String name) {
        // JSONObject.quote wraps the name as a quoted, escaped JavaScript string literal. A name
        // such as a'b is sent as window.jk724Fun["a'b"](); without breaking the script.
        callJS("window.jk724Fun[" + JSONObject.quote(name) + "]();");
    }

    /**
     * Null-safe read: a null map or a missing key gives an empty string, and any other value uses
     * toString, so a number 3 becomes "3".
     */
    private static String getString(Map<String, Object> map, String key) {
        if (map == null) {
            return "";
        }
        Object value = map.get(key);
        return value == null ? "" : value.toString();
    }

    @Override
    public void back() {
        // Walks back through the web view's history first and closes the activity only when no
        // history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void selfFinish() {
        finish();
    }

    /**
     * leftBar: value 文字, callback 点击时调用的js方法名; 没有callback时点击返回
     */
    @Override
    public void updataLeft(Map<String, Object> leftBar) {
        tvWebLeft.setText(getString(leftBar, "value"));
        leftCallback = getString(leftBar, TagnameConstant.CALLBACK);
    }

    /**
     * rightBar: value 文字(为空时隐藏), callback 点击时调用的js方法名
     */
    @Override
    public void updataRight(Map<String, Object> rightBar) {
        String value = getString(rightBar, "value");
        tvWebRight.setText(value);
        // Hides the right button when it has no text, so an empty label cannot be tapped.
        tvWebRight.setVisibility(TextUtils.isEmpty(value) ? View.GONE : View.VISIBLE);
        rightCallback = getString(rightBar, TagnameConstant.CALLBACK);
    }

    @Override
    public void updataCenter(String title) {
        tvWebTitle.setText(title);
    }

    @Override
    public void callJS(String json) {
        webView.callJS(json);
    }

    /**
     * param: title, desc, img, url; without url the current page is shared
     */
    @Override
    public void share(Map<String, Object> param) {
        String url = getString(param, TagnameConstant.SHARE_URL);
        // Falls back to the web view's current URL, then to the URL the activity was opened with.
        if (TextUtils.isEmpty(url)) {
            url = TextUtils.isEmpty(webView.getUrl()) ? weburl : webView.getUrl();
        }
        ARouter.getInstance().build(RouterPath.SHARE_ACTIVITY)
                .withString("title", getString(param, TagnameConstant.SHARE_TITLE))
                .withString("desc", getString(param, TagnameConstant.SHARE_DESC))
                .withString("img", getString(param, TagnameConstant.SHARE_IMG))
                .withString("url", url)
                .navigation(this);
    }

    @Override
    public void showLoading(boolean show) {
        webViewClient.showLoading(show);
    }

    /**
     * @param alpha 0 透明 ~ 1 不透明, 作用于页头背景和标题
     */
    @Override
    public void setTitleAlpha(double alpha) {
        // Clamps to 0..1 and maps to the drawable's 0..255 range. For example, 0.5 gives
        // Math.round(127.5) = 128, and 1.7 is clamped to 1, giving 255.
        float value = (float) Math.max(0, Math.min(1, alpha));
        // mutate gives this background its own state, so changing its alpha does not change other
        // drawables loaded from the same resource.
        flWebTitle.getBackground().mutate().setAlpha(Math.round(value * 255));
        tvWebTitle.setAlpha(value);
    }

    @Override
    public void showTitleBar(boolean show) {
        flWebTitle.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The system back key follows the same path as the header's left button when no callback
        // is set.
        back();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtil.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        // The loading client is torn down before the web view is destroyed.
        super.onDestroy();
        webViewClient.Destroy();
        webView.destroy();
    }
}
