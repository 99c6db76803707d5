/*
 * Splits an Alipay pay result string on semicolons and stores the values of resultStatus, result
 * and memo found inside their braces. Parts whose prefix matches none of the three are ignored,
 * and a null or empty input leaves all three fields null. toString rebuilds the same key={value}
 * format from the stored values.
 */
package com.jk724.health.common.thirdparty.pay.alipay;

import android.text.TextUtils;

/**
 * 解析支付宝 PayTask.pay 的返回串：resultStatus={9000};memo={...};result={...}
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        String[] resultParams = rawResult.split(";");
        for (String resultParam : resultParams) {
            if (resultParam.startsWith("resultStatus={")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            } else if (resultParam.startsWith("result={")) {
                result = gatValue(resultParam, "result");
            } else if (resultParam.startsWith("memo={")) {
                memo = gatValue(resultParam, "memo");
            }
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    /**
     * Takes the text between key={ and the last } of the part, e.g. resultStatus={9000} yields
     * 9000.
     */
    private String gatValue(String content, String key) {
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getMemo() {
        return memo;
    }

    public String getResult() {
        return result;
    }
}
