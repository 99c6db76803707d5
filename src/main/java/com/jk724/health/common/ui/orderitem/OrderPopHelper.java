/*
 * Builds the order cancel popup. Each entry of CANCEL_REASONS becomes a row in the inflated
 * layout, and the rows act as a single-choice group through their selected state. The commit
 * button reads the selected row's text and passes it to OnCommitListener.
 */
package com.jk724.health.common.ui.orderitem;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.jk724.health.R;

/**
 * 订单相关的弹窗。
 */
public class OrderPopHelper {

    /**
     * The array order is the display order, and the text of the chosen entry is exactly what
     * onCommit receives.
     */
    private static final String[] CANCEL_REASONS = {"我不想买了", "信息填写错误，重新下单", "商品选错了", "其他原因"};

    /**
     * 取消订单的原因选择框：选一个原因后点“确定”，把原因交给 listener；不选时只提示。
     * The caller shows it (at the bottom) and dismisses it once the cancel has gone through.
     */
    public static PopupWindow getOrderCancelPop(final Context context, final OnCommitListener listener) {
        View layout = LayoutInflater.from(context).inflate(R.layout.pop_order_cancel, null);
        // The last argument makes the popup focusable, so it takes key events such as back, which
        // closes it.
        final PopupWindow popupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is needed for a touch outside to close the pop.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);

        LinearLayout llReasons = (LinearLayout) layout.findViewById(R.id.ll_cancel_reasons);
        final TextView[] reasonViews = new TextView[CANCEL_REASONS.length];
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < CANCEL_REASONS.length; i++) {
            TextView tvReason = new TextView(context);
            tvReason.setText(CANCEL_REASONS[i]);
            tvReason.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tvReason.setTextColor(Color.parseColor("#333333"));
            tvReason.setGravity(Gravity.CENTER_VERTICAL);
            // The right-hand selector drawable shows the check mark from the row's selected state,
            // which the click handler below sets.
            tvReason.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ui_selector_check, 0);
            // Sizes are in dp converted with the screen density: 15 dp side padding here and a 45
            // dp row height below, so at density 2 a row is 90 px tall.
            tvReason.setPadding((int) (15 * density), 0, (int) (15 * density), 0);
            tvReason.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Single choice: only the tapped reason stays selected.
                    for (TextView reasonView : reasonViews) {
                        reasonView.setSelected(reasonView == v);
                    }
                }
            });
            reasonViews[i] = tvReason;
            llReasons.addView(tvReason, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (45 * density)));
        }

        layout.findViewById(R.id.iv_cancel_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing with the icon never calls the listener.
                popupWindow.dismiss();
            }
        });
        layout.findViewById(R.id.tv_cancel_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String reason = null;
                // At most one row can be selected, so the last selected row is the only one.
                for (TextView reasonView : reasonViews) {
                    if (reasonView.isSelected()) {
                        reason = reasonView.getText().toString();
                    }
                }
                // With nothing selected, a toast asks for a reason and the popup stays open.
                if (reason == null) {
                    Toast.makeText(context, "请选择取消原因", Toast.LENGTH_SHORT).show();
                    return;
                }
                listener.onCommit(reason);
            }
        });
        return popupWindow;
    }

    public interface OnCommitListener {
        void onCommit(String reson);
    }
}
