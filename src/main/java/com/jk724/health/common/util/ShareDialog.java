/*
 * Bottom-anchored share sheet for a host activity. The constructor inflates the share layout at
 * full screen width, binds click handlers with ButterKnife, and pins the window to the bottom.
 * Each option calls the matching share method on the host ShareActivity. Dismissing the sheet also
 * finishes the host, so the sheet and its screen close together.
 */
package com.jk724.health.common.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jk724.health.R;
import com.jk724.health.view.ShareActivity;

public class ShareDialog extends Dialog {

    private Context mContext;

    public ShareDialog(Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.control_dialog_share, null);
        view.setMinimumWidth(DisplayUtils.getWidthPixels());
        setContentView(view);
        ButterKnife.bind(this, view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    /**
     * The casts require the context to be an Activity, and closing the sheet in any way ends that
     * activity.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        ((Activity) mContext).finish();
    }

    /**
     * Clicks act only when the host is a ShareActivity; for any other host they are ignored.
     */
    @OnClick({R.id.btnCancel, R.id.llWX, R.id.llCopy, R.id.llWXFriend, R.id.llQRCode, R.id.llQQ, R.id.llSina, R.id.llQQZone})
    public void onViewClicked(View view) {
        ShareActivity context = null;
        if (mContext instanceof ShareActivity) {
            context = (ShareActivity) mContext;
        }
        if (context != null) {
            switch (view.getId()) {
                case R.id.btnCancel:
                    dismiss();
                    break;
                case R.id.llWX:
                    // 0: chat session
                    context.sendToWX(0);
                    dismiss();
                    break;
                case R.id.llCopy:
                    context.copyText();
                    dismiss();
                    break;
                case R.id.llWXFriend:
                    // 1: timeline
                    context.sendToWX(1);
                    dismiss();
                    break;
                // The QR code and Sina options leave the sheet open after calling the host, while
                // the others dismiss it and so finish the host.
                case R.id.llQRCode:
                    context.showQRImg();
                    break;
                case R.id.llQQ:
                    context.sendTXQQShare();
                    dismiss();
                    break;
                case R.id.llSina:
                    context.sendWbShare();
                    break;
                case R.id.llQQZone:
                    context.sendTXZoneShare();
                    dismiss();
                    break;
            }
        }
    }
}
