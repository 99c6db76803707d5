package com.jk724.health.common.util;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.Collection;
import java.util.List;

/**
 * 字符串、列表和金额的常用判断与格式化
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isEmptyList(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    //是否为整数
    public static boolean isNumber(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.trim().matches("-?\\d+");
    }

    //转换失败返回0
    public static int parseInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 两个规格id列表是否相同（不计顺序）
     */
    public static boolean compare(List<Integer> a, List<Integer> b) {
        if (a == null || b == null || a.size() != b.size()) {
            return false;
        }
        return a.containsAll(b) && b.containsAll(a);
    }

    //金额格式化：¥12.00
    public static String moneyFormat(Double money) {
        double value = money == null ? 0 : money;
        return JK724Utils.getRMBSymbol() + String.format("%.2f", value);
    }

    //原价加删除线
    public static void moneySplit(TextView textView) {
        textView.getPaint().setFlags(textView.getPaint().getFlags()
                | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
