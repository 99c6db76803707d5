/*
 * Action-sheet-styled dialog docked to the bottom of the screen; its only behaviour is closing
 * when the close icon is tapped.
 */
package com.jk724.health.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jk724.health.R;

public class DividerSettleDialog extends Dialog {
    public DividerSettleDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and set as the content. ButterKnife then binds against this
        // view, which wires iv_close to onViewClicked.
        View view = inflater.inflate(R.layout.control_dialog_dividesettle, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        // Changing the window's gravity to BOTTOM docks the dialog at the lower edge of the
        // screen.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(lp);
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
