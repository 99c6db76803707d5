package com.jk724.health.view.classification.productdetail;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jk724.health.R;
import com.jk724.health.common.util.StringUtils;

import java.util.Locale;

/**
 * Pop-ups of the product detail screen.
 */
public class ProductDeatilPopHelper {

    /**
     * Bottom sheet explaining the tax on one product: the tax amount and the consumption and
     * value-added tax rates it is made of. The rates are fractions, so 0.17 reads "17%". The
     * caller shows the window and dims the screen; the close button dismisses it.
     */
    public static PopupWindow getTaxExplain(Activity activity, double taxMoney, double consumptionTaxRate, double valueAddedTaxRate) {
        View view = LayoutInflater.from(activity).inflate(R.layout.pop_tax_explain, null);
        TextView tvTaxMoney = (TextView) view.findViewById(R.id.tv_tax_money);
        TextView tvConsumptionRate = (TextView) view.findViewById(R.id.tv_tax_consumption_rate);
        TextView tvValueAddedRate = (TextView) view.findViewById(R.id.tv_tax_valueadded_rate);
        tvTaxMoney.setText(StringUtils.moneyFormat(taxMoney));
        tvConsumptionRate.setText(formatRate(consumptionTaxRate));
        tvValueAddedRate.setText(formatRate(valueAddedTaxRate));

        final PopupWindow popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // A background is needed for outside touches and back to dismiss the window.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
        view.findViewById(R.id.iv_tax_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        return popupWindow;
    }

    private static String formatRate(double rate) {
        return String.format(Locale.CHINA, "%.2f", rate * 100).replaceAll("\\.?0+$", "") + "%";
    }
}
