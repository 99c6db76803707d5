/*
 * A bottom-anchored prompt for the settlement flow whose only interaction is a close icon that
 * dismisses it. ButterKnife binds that icon to onViewClicked after the layout is set as content.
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

/**
 * @Description 结算中的提示框
 */
public class SettlePromptDialog extends Dialog {
    public SettlePromptDialog(@NonNull Context context) {
        super(context, R.style.ActionSheetDialogStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.control_dialog_settleprompt, null);
        setContentView(layout);

        // Binding uses the inflated layout directly, so it does not depend on the window's view
        // tree.
        ButterKnife.bind(this, layout);

        // 窗口的管理
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.gravity=Gravity.BOTTOM;
        getWindow().setAttributes(lp);

    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
