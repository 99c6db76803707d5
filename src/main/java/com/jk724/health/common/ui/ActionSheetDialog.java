/*
 * Shows a menu pinned to the bottom of the screen. builder() inflates the sheet and creates the
 * Dialog, addSheetItem queues items in a list, and show() turns the queued items into rows just
 * before displaying. builder() has to run before setCancelable, setCanceledOnTouchOutside and
 * show, because all three use the dialog and content view it creates. Rows are rebuilt from the
 * list on each show(), so items added between two shows appear the next time.
 */
package com.jk724.health.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jk724.health.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选项菜单：若干选项加一个“取消”。
 * Use: new ActionSheetDialog(ctx).builder().addSheetItem(...)....show(). An item click closes the
 * sheet and then calls its listener.
 */
public class ActionSheetDialog {
    private Context context;
    private Dialog dialog;
    private LinearLayout llContent;
    private List<SheetItem> sheetItemList = new ArrayList<>();

    public ActionSheetDialog(Context context) {
        this.context = context;
    }

    public ActionSheetDialog builder() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
        // Setting the minimum width to the screen width keeps the sheet from shrinking to the
        // width of its content.
        view.setMinimumWidth(context.getResources().getDisplayMetrics().widthPixels);
        llContent = (LinearLayout) view.findViewById(R.id.ll_actionsheet_content);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_actionsheet_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only dismisses; no item listener is called.
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        // Bottom-left gravity with x and y at 0 pins the window to the bottom edge, and
        // MATCH_PARENT width spans it across.
        window.setGravity(Gravity.LEFT | Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        return this;
    }

    public ActionSheetDialog setCancelable(boolean cancel) {
        dialog.setCancelable(cancel);
        return this;
    }

    public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    /**
     * Items are kept in call order, and that order gives the index each row passes to its
     * listener; duplicate names are allowed.
     */
    public ActionSheetDialog addSheetItem(String strItem, SheetItemColor color, OnSheetItemClickListener listener) {
        sheetItemList.add(new SheetItem(strItem, color, listener));
        return this;
    }

    public void show() {
        setSheetItems();
        dialog.show();
    }

    private void setSheetItems() {
        // Clears the earlier rows so a repeated show() does not add them twice.
        llContent.removeAllViews();
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < sheetItemList.size(); i++) {
            final int index = i;
            final SheetItem sheetItem = sheetItemList.get(i);
            // A divider goes before every row except the first, so n items get n - 1 dividers.
            if (i > 0) {
                View line = new View(context);
                line.setBackgroundColor(Color.parseColor("#E4E4E4"));
                // The divider is half a dp but never under 1 px: density 1.5 gives (int)0.75 = 0,
                // so max picks 1, while density 3 gives 1.
                llContent.addView(line, new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, Math.max(1, (int) (0.5f * density))));
            }
            TextView textView = new TextView(context);
            textView.setText(sheetItem.name);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setGravity(Gravity.CENTER);
            // The enum holds a hex color string, which is parsed each time a row is built.
            textView.setTextColor(Color.parseColor(sheetItem.color.getName()));
            textView.setBackgroundColor(Color.WHITE);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The sheet closes before the listener runs; with a null listener the click
                    // only closes it.
                    dialog.dismiss();
                    if (sheetItem.itemClickListener != null) {
                        sheetItem.itemClickListener.onClick(index);
                    }
                }
            });
            // Each row is 48 dp tall, e.g. 144 px at density 3.
            llContent.addView(textView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, (int) (48 * density)));
        }
    }

    public interface OnSheetItemClickListener {
        /**
         * @param which the item's position, from 0 in the order added
         */
        void onClick(int which);
    }

    private static class SheetItem {
        String name;
        OnSheetItemClickListener itemClickListener;
        SheetItemColor color;

        SheetItem(String name, SheetItemColor color, OnSheetItemClickListener itemClickListener) {
            this.name = name;
            this.color = color;
            this.itemClickListener = itemClickListener;
        }
    }

    /**
     * Gray is the only constant; its name field holds the hex color string rather than a label.
     */
    public enum SheetItemColor {
        Gray("#333333");

        private String name;

        SheetItemColor(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }
}
