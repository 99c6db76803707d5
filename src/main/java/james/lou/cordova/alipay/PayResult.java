/*
 * Parses the answer in the constructor and keeps the three values. toString rebuilds the same
 * format. Null or empty input, or a missing key, leaves that value null, and unknown keys are
 * ignored.
 */
package james.lou.cordova.alipay;

import android.text.TextUtils;

/**
 * Alipay's pay() answer, "resultStatus={9000};memo={...};result={...}", split into its three
 * values. A value may itself hold ';' or braces.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // Splits only at the ';' that starts the next "key={".
        for (String param : rawResult.split(";(?=\\w+=\\{)")) {
            // For "resultStatus={9000}", start is 12 and end is 18, so the value is "9000". For
            // "memo={}", end equals start+2, so memo becomes "".
            int start = param.indexOf("={");
            int end = param.lastIndexOf("}");
            // Skips a part that has no "={" or no "}" after it.
            if (start < 0 || end < start + 2) {
                continue;
            }
            String key = param.substring(0, start);
            String value = param.substring(start + 2, end);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            } else if ("memo".equals(key)) {
                memo = value;
            }
        }
    }

    @Override
    public String toString() {
        // A value that is still null prints as "null".
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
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
