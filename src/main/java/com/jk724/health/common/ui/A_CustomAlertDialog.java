/*
 * Builds an alert dialog from one inflated layout. The constructor looks up every part, wires the
 * close icon to dismiss and sizes the window to the screen width. Chained setters then fill the
 * title, message, custom view and buttons, each showing or hiding its own part. The button setters
 * all pass through setButton and then updateButtons, which keeps the button row and the divider
 * between the two buttons in step with which buttons are visible.
 */
package com.jk724.health.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.jk724.health.R;

/**
 * 通用的提示对话框：标题、内容、自定义view，以及一个或左右两个按钮。
 * The setters return the dialog so calls can be chained; a part that is never set stays hidden.
 */
public class A_CustomAlertDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvMessage;
    private ScrollView svCustom;
    private FrameLayout flCustom;
    private LinearLayout llButtons;
    private TextView tvLeft;
    private View vDivider;
    private TextView tvRight;
    private ImageView ivClose;

    public A_CustomAlertDialog(@NonNull Context context) {
        // R.style.Dialog supplies the window theme; the layout is inflated with no parent because
        // setContentView attaches it below.
        super(context, R.style.Dialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_custom_alert, null);
        tvTitle = (TextView) layout.findViewById(R.id.tv_alert_title);
        tvMessage = (TextView) layout.findViewById(R.id.tv_alert_message);
        svCustom = (ScrollView) layout.findViewById(R.id.sv_alert_custom);
        flCustom = (FrameLayout) layout.findViewById(R.id.fl_alert_custom);
        llButtons = (LinearLayout) layout.findViewById(R.id.ll_alert_buttons);
        tvLeft = (TextView) layout.findViewById(R.id.tv_alert_left);
        vDivider = layout.findViewById(R.id.v_alert_divider);
        tvRight = (TextView) layout.findViewById(R.id.tv_alert_right);
        ivClose = (ImageView) layout.findViewById(R.id.iv_alert_close);
        // The close icon dismisses with no callback; setIvCloseVis decides whether it shows.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(layout);

        // 80% of the screen width.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
        // Only the width is overridden, so the height keeps the theme's value. E.g. a 1080 px wide
        // screen gives (int)(1080 * 0.8) = 864 px.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = width;
        getWindow().setAttributes(lp);
    }

    public A_CustomAlertDialog setTitle(String title) {
        tvTitle.setText(title);
        // A null or empty title hides the view, so a later call of that kind removes a title set
        // earlier.
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public A_CustomAlertDialog setMessage(String message) {
        tvMessage.setText(message);
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        return this;
    }

    /**
     * Calling it again replaces the text and listener on the same view rather than adding a second
     * button.
     */
    public A_CustomAlertDialog setLeftButton(String text, View.OnClickListener listener) {
        setButton(tvLeft, text, listener);
        updateButtons();
        return this;
    }

    public A_CustomAlertDialog setRightButton(String text, View.OnClickListener listener) {
        setButton(tvRight, text, listener);
        updateButtons();
        return this;
    }

    /**
     * Shows a single full-width button in place of the left/right pair.
     */
    public A_CustomAlertDialog showOneButton(String text, View.OnClickListener listener) {
        // Hiding the left button and clearing its listener leaves updateButtons seeing only the
        // right one, so it hides the divider.
        tvLeft.setVisibility(View.GONE);
        tvLeft.setOnClickListener(null);
        setButton(tvRight, text, listener);
        updateButtons();
        return this;
    }

    /**
     * Back and a touch outside close the dialog only when isCancel is true.
     */
    public A_CustomAlertDialog setIsCancel(boolean isCancel) {
        // Both flags take the same value, so Back and a touch outside never disagree about
        // closing.
        setCancelable(isCancel);
        setCanceledOnTouchOutside(isCancel);
        return this;
    }

    /**
     * Puts a custom view under the message. With canScroll the view sits in a scroll area at most
     * half the screen high, for long content such as an agreement.
     */
    public A_CustomAlertDialog setView(View view, boolean canScroll) {
        // Both containers are emptied first, so a second call replaces the earlier custom view
        // whichever container held it.
        svCustom.removeAllViews();
        flCustom.removeAllViews();
        // A view can have only one parent, and addView throws IllegalStateException for a view
        // that still has one, so it is detached first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (canScroll) {
            svCustom.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            svCustom.setVisibility(View.VISIBLE);
            flCustom.setVisibility(View.GONE);
            // Half the screen height in pixels, e.g. 1920 gives 960.
            final int maxHeight = getContext().getResources().getDisplayMetrics().heightPixels / 2;
            // Posted so the check runs after the ScrollView has been laid out and getHeight()
            // returns its real height. The height is capped only when the content overflows, so
            // short content keeps its wrapped height.
            svCustom.post(new Runnable() {
                @Override
                public void run() {
                    if (svCustom.getHeight() > maxHeight) {
                        ViewGroup.LayoutParams params = svCustom.getLayoutParams();
                        params.height = maxHeight;
                        svCustom.setLayoutParams(params);
                    }
                }
            });
        } else {
            flCustom.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            flCustom.setVisibility(View.VISIBLE);
            svCustom.setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Takes a View visibility constant such as View.VISIBLE or View.GONE.
     */
    public A_CustomAlertDialog setIvCloseVis(int visibility) {
        ivClose.setVisibility(visibility);
        return this;
    }

    /**
     * A null listener makes the button just close the dialog.
     */
    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // When a listener is given, the wrapper does not dismiss; that listener must call
        // dismiss() itself if the dialog should close.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
    }

    /**
     * Derives the row from current visibility: the row shows when at least one button is visible,
     * and the divider only when both are. E.g. after showOneButton left is GONE and right VISIBLE,
     * so the row shows with no divider.
     */
    private void updateButtons() {
        boolean left = tvLeft.getVisibility() == View.VISIBLE;
        boolean right = tvRight.getVisibility() == View.VISIBLE;
        llButtons.setVisibility(left || right ? View.VISIBLE : View.GONE);
        vDivider.setVisibility(left && right ? View.VISIBLE : View.GONE);
    }
}
