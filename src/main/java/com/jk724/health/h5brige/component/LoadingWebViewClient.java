/*
 * Intercepts URL loads in a bridged WebView and shows a loading dialog while pages load. Links
 * containing tel: or sms: ask for a runtime permission and then open the dialer or the messaging
 * app. Known site paths are sent to native screens through RouterHelper, usually only when
 * RouterHelper.isNative reports that page as native. Before each jump the URL is stored in the
 * shared static UserConstant.ReferPageName. Any URL that is not claimed falls back to
 * BridgeWebViewClient. The page start, finish and error callbacks open and close the single
 * dialog, and Destroy releases it.
 */
package com.jk724.health.h5brige.component;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jk724.health.common.constant.AppConstant;
import com.jk724.health.common.net.support.URLConfig;
import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.util.JK724Utils;
import com.jk724.health.common.util.PermissionUtil;
import com.jk724.health.common.util.StringUtils;
import com.jk724.health.h5brige.WebViewActivity;
import com.jk724.health.h5brige.common.jsbridge.BridgeWebView;
import com.jk724.health.h5brige.common.jsbridge.BridgeWebViewClient;

import java.util.List;

public class LoadingWebViewClient extends BridgeWebViewClient {
    /**
     * The one loading dialog for this client. It is shared by every page load and becomes null
     * after Destroy dismisses it, which turns showLoading into a no-op.
     */
    private Dialog dialog;

    /**
     * The dialog is built from the given context, so that context must be able to host a dialog.
     */
    public LoadingWebViewClient(Context context, BridgeWebView webView) {
        super(webView);
        dialog = JK724Utils.getLoaddingDialog(context);
    }


    /**
     * Returning true means this client has taken over the URL and the WebView will not load it.
     * Only URLs that handleRuleUrl declines go on to the bridge's own handling.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!handleRuleUrl(view, url)) {
            return super.shouldOverrideUrlLoading(view, url);
        } else {
            return true;
        }
    }


    /**
     * Rules are checked in order using substring matches, and the first rule that matches decides
     * the result. Returning true means the URL was handled natively. Returning false lets the
     * WebView or bridge load it, including when a matching page is not flagged native or its id
     * cannot be read. When a new rule uses a broad pattern, put it after the more specific ones.
     */
    public boolean handleRuleUrl(WebView webView, String url) {
        // The number is the text between the first and second colon, so "tel:123" gives "123".
        if (url.contains("tel:")) {
            String[] strings = url.split(":");
            String phone = null;
            if (strings != null) {
                if (strings.length > 1) {
                    phone = strings[1];
                }
            }
            if (phone != null) {
                requestPersion(webView, phone);
            }
            // The link is consumed even when no number could be extracted, so the WebView never
            // navigates to a tel: URL.
            return true;
        }
        // This is parsed the same way as tel:, and the number is handed to the messaging app
        // instead of the dialer.
        if (url.contains("sms:")) {
            String[] strings = url.split(":");
            String phone = null;
            if (strings != null) {
                if (strings.length > 1) {
                    phone = strings[1];
                }
            }
            if (phone != null) {
                requestSmsPersion(webView, phone);
            }
            return true;
        }
        // This is the common pattern for the rules below: check the native flag, record the
        // referring URL, jump, and report the URL as handled.
        if (url.contains("/users/my-fans")) {
            if(RouterHelper.isNative("my-fans")) {
                UserConstant.ReferPageName = url;
                RouterHelper.jumpToMyfans();
                return true;
            }
            return false;
        }
        if (url.contains("/users/my-star")) {
            if(RouterHelper.isNative("my-star")) {
                UserConstant.ReferPageName = url;
                RouterHelper.jumpToMyStar();
                return true;
            }
            return false;
        }
        // The id is the last path segment parsed as a long, so ".../course-details/42" opens
        // course 42. A non-numeric segment such as "abc" returns false, and the web page loads
        // instead.
        if (url.contains("/health-college/course-details/")) {
            if(RouterHelper.isNative("course-details")) {
                Uri uri = Uri.parse(url);
                String courseId = uri.getLastPathSegment();
                if (!TextUtils.isEmpty(courseId)) {
                    long id;
                    try {
                        id = Long.parseLong(courseId);
                    } catch (NumberFormatException e) {
                        return false;
                    }
                    UserConstant.ReferPageName = url;
                    RouterHelper.jumpToCourseDetails(id);
                    return true;
                }
            }
            return false;
        }
        if (url.contains("/health-college/course-list")) {
            if(RouterHelper.isNative("course-list")) {
                UserConstant.ReferPageName = url;
                RouterHelper.jumpToCourseList();
                return true;
            }
            return false;
        }
        // This needs an exact string match with the API host. The host with any extra path or
        // query does not match here.
        if (url.equals(URLConfig.URL_API_HOST)) {
            UserConstant.ReferPageName = url;
            RouterHelper.jumpToMainIndex(0);
            return true;
        }
        // The main-tab routes (indices 0 to 4) skip the isNative check and always jump natively.
        if (url.contains("/health-college/course-home")) {
            UserConstant.ReferPageName = url;
            RouterHelper.jumpToMainIndex(1);
            return true;
        }
        if (url.contains("/article/discovery-list")) {
            UserConstant.ReferPageName = url;
            RouterHelper.jumpToMainIndex(2);
            return true;
        }
        if (url.contains("/order/shopping-cart")) {
            UserConstant.ReferPageName = url;
            RouterHelper.jumpToMainIndex(3);
            return true;
        }
        if (url.contains("/users/user-center")) {
            UserConstant.ReferPageName = url;
            RouterHelper.jumpToMainIndex(4);
            return true;
        }
        if (url.contains("/health-college/managers-video-details/")) {
            if(RouterHelper.isNative("managers-video-details")) {
                Uri uri = Uri.parse(url);
                String managersVideoId = uri.getLastPathSegment();
                if (!TextUtils.isEmpty(managersVideoId)) {
                    UserConstant.ReferPageName = url;
                    RouterHelper.jumpToVideoDetails(managersVideoId);
                    return true;
                }
            }
            return false;
        }
        if (url.contains("/health-college/managers-home/")) {
            if(RouterHelper.isNative("managers-home")) {
                Uri uri = Uri.parse(url);
                String managersId = uri.getLastPathSegment();
                if (!TextUtils.isEmpty(managersId)) {
                    UserConstant.ReferPageName = url;
                    RouterHelper.jumpToManagerHome(managersId);
                    return true;
                }
            }
            return false;
        }
        if (url.contains("/health-college/managers-list")) {
            if(RouterHelper.isNative("managers-list")) {
                UserConstant.ReferPageName = url;
                RouterHelper.jumpToManagerList();
                return true;
            }
            return false;
        }
        // With no status query the list opens with status 0. "?status=2" opens it with 2, and a
        // non-numeric status returns false without recording the referrer.
        if (url.contains("/order/my-orders")) {
            if(RouterHelper.isNative("my-orders")) {
                Uri uri = Uri.parse(url);
                String status = uri.getQueryParameter("status");
                if (TextUtils.isEmpty(status)) {
                    UserConstant.ReferPageName = url;
                    RouterHelper.jumpToOrders(0);
                } else {
                    int orderStatus;
                    try {
                        orderStatus = Integer.parseInt(status);
                    } catch (NumberFormatException e) {
                        return false;
                    }
                    UserConstant.ReferPageName = url;
                    RouterHelper.jumpToOrders(orderStatus);
                }
                return true;
            }
            return false;
        }
        // The last two path segments become the two arguments, so ".../logistics-details/A/B"
        // calls jumpToOgistics("A", "B").
        if (url.contains("/order/logistics-details/")) {
            if(RouterHelper.isNative("logistics-details")) {
                Uri uri = Uri.parse(url);
                List<String> paths = uri.getPathSegments();
                if (!StringUtils.isEmptyList(paths)) {
                    if (paths.size() > 1) {
                        UserConstant.ReferPageName = url;
                        RouterHelper.jumpToOgistics(paths.get(paths.size() - 2), paths.get(paths.size() - 1));
                        return true;
                    }
                }
            }
            return false;
        }
        if (url.contains("/order/order-details/")) {
            if(RouterHelper.isNative("order-details")) {
                Uri uri = Uri.parse(url);
                String orderNumber = uri.getLastPathSegment();
                if (!TextUtils.isEmpty(orderNumber)) {
                    UserConstant.ReferPageName = url;
                    RouterHelper.jumpToOrderDetail(orderNumber, -1);
                    return true;
                }
            }
            return false;
        }
        if (url.contains("/users/my-address")) {
            if(RouterHelper.isNative("my-address")) {
                UserConstant.ReferPageName = url;
                RouterHelper.jumpToAddressManager();
                return true;
            }
            return false;
        }
        // An "id" query opens the address editor with that id. Without one the same route opens
        // empty, for adding an address.
        if (url.contains("/users/add-or-edit-address")) {
            if(RouterHelper.isNative("add-or-edit-address")) {
                Uri uri = Uri.parse(url);
                String addressId = uri.getQueryParameter("id");
                UserConstant.ReferPageName = url;
                if (!TextUtils.isEmpty(addressId)) {
                    ARouter.getInstance().build("/my/new_address").withString("addressId", addressId).navigation();
                } else {
                    RouterHelper.jump("/my/new_address");
                }
                return true;
            }
            return false;
        }
        if (url.contains("/users/coupons")) {
            if(RouterHelper.isNative("coupons")) {
                UserConstant.ReferPageName = url;
                RouterHelper.jumpToCoupon();
                return true;
            }
            return false;
        }
        if (url.contains("/users/my-collections")) {
            if(RouterHelper.isNative("my-collections")) {
                UserConstant.ReferPageName = url;
                RouterHelper.jumpToCollection();
                return true;
            }
            return false;
        }
        // Query parameters are checked in priority order: id, then productBrandId, then keyword.
        // The keyword search passes true and uses the keyword as the title. If none of them is
        // present the rule returns false.
        if (url.contains("/product-brand")) {
            if(RouterHelper.isNative("product-brand")) {
                Uri uri = Uri.parse(url);
                String catergraId = uri.getQueryParameter("id");
                String productBrandId = uri.getQueryParameter("productBrandId");
                String keyword = uri.getQueryParameter("keyword");
                String categroyname = uri.getQueryParameter("categroyname");
                if (!TextUtils.isEmpty(catergraId)) {
                    UserConstant.ReferPageName = url;
                    RouterHelper.jumpToProductBrand("product-brand", false, categroyname, catergraId, "");
                    return true;
                } else if (!TextUtils.isEmpty(productBrandId)) {
                    UserConstant.ReferPageName = url;
                    RouterHelper.jumpToProductBrand("product-brand", false, categroyname, "", productBrandId);
                    return true;
                } else if (!TextUtils.isEmpty(keyword)) {
                    UserConstant.ReferPageName = url;
                    RouterHelper.jumpToProductBrand("product-brand", true, keyword, "", "");
                    return true;
                }
            }
            return false;
        }
        if (url.contains("/product-category")) {
            if(RouterHelper.isNative("product-category")) {
                UserConstant.ReferPageName = url;
                RouterHelper.jumpToProductClassfiy();
                return true;
            }
            return false;
        }
        // The native flag for this rule is looked up under "product", not under the path name.
        if (url.contains("/product/product-details/")) {
            if(RouterHelper.isNative("product")) {
                Uri uri = Uri.parse(url);
                String productId = uri.getLastPathSegment();
                if (!TextUtils.isEmpty(productId)) {
                    UserConstant.ReferPageName = url;
                    RouterHelper.jump("/product/product-details/", "productID", productId);
                    return true;
                }
            }
            return false;
        }
        // Any URL containing "/search" that no earlier rule claimed ends up here.
        if (url.contains("/search")) {
            if(RouterHelper.isNative("search")) {
                UserConstant.ReferPageName = url;
                RouterHelper.jumpToSearch();
                return true;
            }
            return false;
        }
        if (url.contains("/users/user-info")) {
            if(RouterHelper.isNative("user-info")) {
                UserConstant.ReferPageName = url;
                RouterHelper.jumpToPersonalData();
                return true;
            }
            return false;
        }
        if (url.contains("/users/login")) {
            if(RouterHelper.isNative("login")) {
                UserConstant.ReferPageName = url;
                RouterHelper.jumpToLogin("login", 0);
                return true;
            }
            return false;
        }
        // Unmatched URLs are left to the WebView.
        return false;
    }

    /**
     * The request goes through PermissionUtil, which needs the hosting WebViewActivity. Under any
     * other context nothing happens, and the link is still consumed.
     */
    private void requestPersion(final WebView view, final String phone) {
        String[] persions = {
                Manifest.permission.CALL_PHONE
        };
        if (view.getContext() instanceof WebViewActivity) {
            PermissionUtil.requestPermisions((WebViewActivity) view.getContext(), AppConstant.PERMISSION_REQUEST_CODE, persions, new PermissionUtil.RequestPermissionListener() {
                @Override
                public void onRequestPermissionSuccess() {
                    // After the permission is granted, the dialer opens with the number already
                    // filled in.
                    view.getContext().startActivity(new Intent(
                            Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
                }

                @Override
                public void onRequestPermissionFail(int[] grantResults) {
                    if (view.getContext() instanceof WebViewActivity) {
                        ((WebViewActivity) view.getContext()).showToast("请打开打电话的权限");
                    }
                }
            });
        }

    }

    /**
     * This mirrors requestPersion but asks for SEND_SMS and opens an SMS composer addressed to the
     * number.
     */
    private void requestSmsPersion(final WebView view, final String phone) {
        String[] persions = {
                Manifest.permission.SEND_SMS
        };
        if (view.getContext() instanceof WebViewActivity) {
            PermissionUtil.requestPermisions((WebViewActivity) view.getContext(), AppConstant.PERMISSION_REQUEST_CODE, persions, new PermissionUtil.RequestPermissionListener() {
                @Override
                public void onRequestPermissionSuccess() {
                    view.getContext().startActivity(new Intent(
                            Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone)));
                }

                @Override
                public void onRequestPermissionFail(int[] grantResults) {
                    if (view.getContext() instanceof WebViewActivity) {
                        ((WebViewActivity) view.getContext()).showToast("请打开发短信的权限");
                    }
                }
            });
        }

    }

    /**
     * The dialog shows for each page start, including redirects. showLoading ignores repeat calls.
     */
    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        showLoading(true);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        showLoading(false);
    }

    /**
     * The dialog is hidden on errors as well, so a failed load does not leave it on screen.
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        showLoading(false);
    }


    /**
     * The isShowing checks make repeated show or hide calls harmless. After Destroy has set the
     * dialog to null, calls do nothing.
     */
    public void showLoading(boolean isShow) {
        if (dialog != null) {
            if (isShow) {
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            } else {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        }
    }

    /**
     * The dialog is dismissed and its reference cleared only while it is showing. If it is already
     * hidden, the reference is kept.
     */
    public void Destroy() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
