/*
 * Holds app-wide helpers: it saves and reads the login token and user JSON in shared preferences,
 * builds loading, countdown and QR dialogs, reformats server timestamps and money amounts, and
 * maps user levels to badge drawables and visible menu buttons. The login helpers share the
 * preference keys declared at the top. After outLogin blanks the token and user JSON,
 * getReferralCode falls back to an empty string and getUserId to zero. The date helpers share
 * static formatters that parse several ISO-like inputs into one display pattern. Every dialog
 * builder returns a dialog that is already showing, and the caller must dismiss it.
 */
package com.jk724.health.common.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jk724.health.R;
import com.jk724.health.common.imageload.ImageLoaderUtils;
import com.jk724.health.common.net.support.UserConstant;
import com.jk724.health.common.net.support.bean.LoginResponse;
import com.jk724.health.common.net.support.bean.ProductSpecs;
import com.jk724.health.common.router.RouterHelper;
import com.jk724.health.common.ui.CountDownTimerTextView;
import com.jk724.health.common.ui.LoaderImageView;
import com.jk724.health.data.JKApplication;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class JK724Utils {

    /**
     * Preference keys. saveUserInfo and getUserInfo() use the "tokeninfo" key, while
     * getUserInfo(Context) reads the separate "user" key.
     */
    private static final String USER = "user";
    private static final String TOKEN = "token";
    private static final String USERINFO = "tokeninfo";
    /**
     * Output pattern for formatterTime; every input that parses is rendered again in this form.
     */
    private static DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    private static final String pattern = "yyyy-MM-dd'T'HH:mm:ss.SSZZ";
    private static final String pattern2 = "yyyy-MM-dd HH:mm:ss";
    private static final String pattern3 = "yyyy-MM-dd'T'HH:mm:ssZZ";
    private static final String pattern4 = "yyyy-MM-dd'T'HH:mm:ss.SSSZZ";


    /**
     * Parsers chosen by formatterTime: dateFormat takes two fraction digits, dateFormat3 takes
     * three, and dateFormat2 takes none; each one ends in a zone offset.
     */
    private static DateFormat dateFormat = new SimpleDateFormat(pattern);
    private static DateFormat dateFormat2 = new SimpleDateFormat(pattern3);
    private static DateFormat dateFormat3 = new SimpleDateFormat(pattern4);

    //存储用户
    public static void saveUserInfo(String info) {
        SPUtil.setParam(JKApplication.getApp(), USERINFO, info);
    }

    //存储token
    public static void saveToken(String info) {
        SPUtil.setParam(JKApplication.getApp(), TOKEN, info);
    }

    public static String getReferralCode() {
       // Gson returns null for the empty string stored after logout, so a logged-out user gets an
       // empty referral code.
       LoginResponse.ResultBean userInfo = new Gson().fromJson(getUserInfo(), LoginResponse.ResultBean.class);
       String code=userInfo==null?"": userInfo.getReferralCode();
        return code;
    }
    public static int getUserId() {
        LoginResponse.ResultBean userInfo = new Gson().fromJson(getUserInfo(), LoginResponse.ResultBean.class);
        // Uses the same null fallback as getReferralCode and gives 0 when no user JSON is stored;
        // a stored object must carry its nested user info to yield an id.
        int code=userInfo==null?0: userInfo.getUserInfo().getUserId();
        return code;
    }

    public static String getUserInfo() {
        // Returns the raw JSON written by saveUserInfo, or the empty string when nothing was
        // saved.
        return (String) SPUtil.getParam(JKApplication.getApp(), USERINFO, "");
    }

    public static String getToken() {
        return (String) SPUtil.getParam(JKApplication.getApp(), TOKEN, "");
    }

    public static String getUserInfo(Context context) {
        return (String) SPUtil.getParam(context, USER, "");
    }

    public static Dialog getLoaddingDialog(Context context) {

        final View view = LayoutInflater.from(context).inflate(R.layout.pop_loadding, null);

        final Dialog dialog = new AlertDialog.Builder(context, 1).create();
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own layout on first show and would otherwise overwrite the custom view.
        dialog.show();
        final Window window = dialog.getWindow();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        window.setContentView(view, layoutParams);

        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.alpha = 0.6f;
        // The window covers the whole screen at 60% opacity and dims everything behind the loading
        // view.
        params.width = DisplayUtils.getWidthPixels();
        params.height = DisplayUtils.getHeightPixels();
        window.setAttributes(params);

        // Neither an outside touch nor Back can close it; the caller must dismiss the returned
        // dialog when loading ends.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Shows a full-screen countdown that cannot be cancelled, lasts 4000 ms (4*1000), and runs the
     * given task when it finishes; the dialog is not dismissed here, so the task or the caller
     * must close it.
     */
    public static Dialog showPayDiaglog(final Activity context, final Runnable runnable) {
        final View view = LayoutInflater.from(context).inflate(R.layout.pop_timedown, null);

        final CountDownTimerTextView timerText = (CountDownTimerTextView) view.findViewById(R.id.timer_text);

        timerText.setListener(new CountDownTimerTextView.onTimerDoListener() {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                runnable.run();
            }

            @Override
            public void onCancel() {

            }
        });
        timerText.setSimperTimer(4*1000);

        final Dialog dialog = new AlertDialog.Builder(context, 1).create();
        dialog.show();
        final Window window = dialog.getWindow();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        window.setContentView(view, layoutParams);

        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        params.alpha = 0.6f;
        params.width = DisplayUtils.getWidthPixels();
        params.height = DisplayUtils.getHeightPixels();
        window.setAttributes(params);

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        // The countdown starts only after the window content is installed, so onFinish fires about
        // four seconds after the dialog appears.
        timerText.start();
        return dialog;
    }

    public static Dialog showQR(final Context context, final String QR, String message) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_qr, null);

        LoaderImageView liv_pop_qr = (LoaderImageView) view.findViewById(R.id.liv_pop_qr);
        // The QR argument is handed to the image loader as the image source.
        ImageLoaderUtils.getInstance().loadImage(QR, liv_pop_qr);
        TextView tv_pop_qr = (TextView) view.findViewById(R.id.tv_pop_qr);
        TextView tv_save_qr = (TextView) view.findViewById(R.id.tv_save_qr);

        // With no message, the caption view is hidden and the save hint gets fixed instruction
        // text; otherwise the message is shown and the hint keeps its layout text.
        if (TextUtils.isEmpty(message)) {
            tv_pop_qr.setVisibility(View.GONE);
            tv_save_qr.setText("扫一扫上面的二维码，添加导师微信");
        } else {
            tv_pop_qr.setText(message);

        }
        final Dialog dialog = new AlertDialog.Builder(context, 1).create();
        dialog.show();


        view.findViewById(R.id.fl_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        final Window window = dialog.getWindow();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        window.setContentView(view, layoutParams);

        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        // Unlike the other dialogs, this one wraps its content and can be closed by an outside
        // touch, Back, or the close view.
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        return dialog;
    }

    //退出登录
    public static void outLogin() {
        // Stores empty strings rather than removing the keys, so later reads get the empty string
        // back.
        JK724Utils.saveToken("");
        JK724Utils.saveUserInfo("");
        UserConstant.outLogin();
    }

    public static String getRMBSymbol() {
        char chineseSymbol = '¥';
        return String.valueOf(chineseSymbol);
    }


    /*时间格式化*/
    public static String formatterTime(String time) {
        // Returns the empty string if parsing fails, the input is null, or an input with a dot is
        // neither 28 nor 29 characters long.
        String totalTime = "";
        try {
            try {
                // Length picks the fraction width. A 29-character input is one character longer
                // than a 28-character one, which matches three fraction digits (dateFormat3)
                // instead of two (dateFormat).
                if (time.contains(".")) {
                    int length = time.length();
                    if (length == 28) {
                        totalTime = format.format(dateFormat.parse(time));
                    } else if (length == 29) {
                        totalTime = format.format(dateFormat3.parse(time));
                    }
                } else {
                    // Inputs without a dot are parsed as whole seconds plus zone.
                    totalTime = format.format(dateFormat2.parse(time));
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return totalTime;
    }

    public static String formatterBirthdayTime(String time) {
        String totalTime = "";
        try {
            try {
                // Keeps only the text before the first 'T', so an ISO timestamp becomes its date
                // part; input with no 'T' is returned whole, and null gives the empty string.
                String[] split = time.split("T");
                time = split[0];
                totalTime = time;
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Throwable e) {
        }
        return totalTime;
    }

    public static String formatterFloat(float value) {
        // Rounds to two decimals, e.g. 3.456f becomes "3.46".
        return String.format("%.2f", value);
    }

    public static String formatterDouble(Double value) {
        return String.format("%.2f", value);
    }

    /**
     * Any string that is null or won't parse gives "0.00"; "12.5" gives "12.50".
     */
    public static String formatterMoneyString(String str) {
        Float value = 0f;
        try {
            value = Float.parseFloat(str);
        } catch (Throwable e) {
            return String.format("%.2f", value);
        }
        return String.format("%.2f", value);
    }


    /**
     * Maps balance record codes 0 to 4 to their display labels; any other code gives the empty
     * string.
     */
    public static String getBalanceType(int balanceType) {
        String result = "";
        switch (balanceType) {
            case 0:
                result = "销售收益";
                break;
            case 1:
                result = "服务收益";
                break;
            case 2:
                result = "管理收益";
                break;
            case 3:
                result = "孵化收益";
                break;
            case 4:
                result = "余额提现";
                break;
        }
        return result;
    }

    public static String getInvalidUrl(String code) {
        // The code is appended as it is, without URL encoding.
        String url = "https://web.example/article/register-by-code?invitationCode=" + code;
        return url;
    }


    /**
     * Short badges in order for levels 1 to 5; getLevelImg reads index level-1.
     */
    private static int[] vip = {R.drawable.short_v_zero,
            R.drawable.short_v_one,
            R.drawable.short_v_two,
            R.drawable.short_v_three,
            R.drawable.short_v_four};

    /**
     * Long badges in the same order, read by getLevelPriceImg.
     */
    private static int[] vipPrice = {R.drawable.long_v_zero,
            R.drawable.long_v_one,
            R.drawable.long_v_two,
            R.drawable.long_v_three,
            R.drawable.long_v_four};

    public static String getLevel(int level) {
        return "v" + level;
    }

    public static int getLevelImg(int level) {
        // A level 2 user without full rights gets the alternate short badge before the normal
        // lookup runs.
        if (level == 2 && !UserConstant.hasAllRights) {
            return R.drawable.v_one_short;
        }
        // Level 3 maps to vip[2]. Level 0 or below falls back to vip[0], so levels 0 and 1 share a
        // badge; only levels up to 5 have an entry.
        if (level > 0) {
            return vip[level - 1];
        } else {
            return vip[0];
        }
    }

    public static int getLevelPriceImg(int level) {
        // Same rule as getLevelImg, applied to the long badge set.
        if (level == 2 && !UserConstant.hasAllRights) {
            return R.drawable.v_one_long;
        }

        if (level > 0) {
            return vipPrice[level - 1];
        } else {
            return vipPrice[0];
        }
    }

    /**
     * 设置显示哪些按钮
     *
     * @param isShow
     * @param level
     * @param isLeader
     */
    public static void setLevelShowButton(boolean[] isShow, int level, boolean isLeader) {
        // Collects the button indices to show for this level; isShow is then rewritten slot by
        // slot.
        ArrayList<Integer> arr = new ArrayList();
        //0:VIP升级；      1:战队管理
        //2:合伙人替补     3:推广码
        //4:我的余额       5:升级档案
        //6:孵化器订单     7:返利订单
        switch (level) {
            //@formatter:off
            case 0: {
                // Level 0 shows only the balance (4) and rebate-order (7) buttons.
                arr.add(4);
                arr.add(7);
            }
            break;
            case 1: {
                if (isLeader) {
                    arr.add(0);arr.add(1);arr.add(2);arr.add(3);arr.add(4);arr.add(5);arr.add(7);
                } else {
                    arr.add(0);arr.add(3);arr.add(4);arr.add(5);arr.add(7);
                }
            }
            break;
            // Level 4 shows everything that levels 2 and 3 show except the balance button (4).
            case 4: {
                arr.add(0);arr.add(1);arr.add(2);arr.add(3);arr.add(5);arr.add(6);
            }
            break;
            case 2:
            case 3: {
                arr.add(0);arr.add(1);arr.add(2);arr.add(3);arr.add(4);arr.add(5);arr.add(6);
            }
            break;

            //@formatter:on
        }
        // Every slot is rewritten, so a level outside 0 to 4 clears all buttons, and slots 8 and
        // above are always false. For example, level 0 leaves only isShow[4] and isShow[7] true.
        for (int i = 0; i < isShow.length; i++) {
            if (arr.contains(i)) {
                isShow[i] = true;
            } else {
                isShow[i] = false;
            }
        }
    }

    public static String getSpecs(List<ProductSpecs> specs) {
        String spec = "";
        if (specs != null) {
            StringBuilder stringBuilder = new StringBuilder();
            for (ProductSpecs productSpecs : specs) {
                stringBuilder.append(productSpecs.getSpecValue() + ",");
            }
            // Drops the trailing comma, so values "red" and "L" give "red,L"; a null or empty list
            // gives the empty string.
            int length = stringBuilder.length();
            if (length>1)stringBuilder.deleteCharAt(length-1);
            spec = stringBuilder.toString();
        }
        return spec;
    }

    public static View getEemptyDefaultView(Context context,int tipResId) {
        // The layout named by tipResId must contain a tv_gotoHome view; tapping it calls
        // RouterHelper.jumpToMainIndex(0).
        View view = LayoutInflater.from(context).inflate(tipResId, null);
        view.findViewById(R.id.tv_gotoHome).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            RouterHelper.jumpToMainIndex(0);
            }
        });
        return view;
    }
}
