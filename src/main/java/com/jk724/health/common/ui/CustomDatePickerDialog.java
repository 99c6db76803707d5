/*
 * Shows a LinearLayoutForDatePicker as a full-width sheet at the bottom of the screen. The
 * constructor builds the picker, gives it the listener and ties its cancel label to dismiss. It
 * then puts the picker in a Dialog with the action-sheet style. The setters pass their values to
 * the picker and return this, so a caller can chain them before showDialog.
 */
package com.jk724.health.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jk724.health.R;

/**
 * 底部弹出的日期选择对话框，内容是 LinearLayoutForDatePicker。
 * 确定 reports the date to the listener, which closes the dialog itself; 取消 only closes it.
 */
public class CustomDatePickerDialog {
    private Dialog dialog;
    private LinearLayoutForDatePicker datePicker;

    public CustomDatePickerDialog(Context context, LinearLayoutForDatePicker.DatePickListener listener) {
        datePicker = new LinearLayoutForDatePicker(context);
        datePicker.setDatePickListener(listener);
        // Makes the picker at least as wide as the screen in pixels, matching the full-width
        // window set below.
        datePicker.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        datePicker.findViewById(R.id.tv_datepicker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(datePicker);
        // Tapping outside the sheet also closes it, without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // The width goes through the window's layout attributes and setAttributes, while
        // setGravity above only moves the window to the bottom.
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    public CustomDatePickerDialog setTitle(String title) {
        datePicker.setTitle(title);
        return this;
    }

    /**
     * The earliest selectable date is minYear-minMonth-minDay and the latest maxYear-maxMonth-maxDay.
     */
    public CustomDatePickerDialog setYearMonthDayRange(int minYear, int maxYear, int minMonth, int maxMonth, int minDay, int maxDay) {
        datePicker.setRange(minYear, maxYear, minMonth, maxMonth, minDay, maxDay);
        return this;
    }

    public CustomDatePickerDialog setCurrentSelectTime(int year, int month, int day) {
        datePicker.setCurrent(year, month, day);
        return this;
    }

    /**
     * Calling this while the dialog is already showing does nothing, and dismiss likewise ignores
     * a hidden dialog.
     */
    public void showDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
