/*
 * Parses the payment SDK's result string into three fields. The constructor splits the string on
 * ';' and, for each part that starts with a known key, stores the text inside that key's braces.
 * Empty or null input leaves all three fields null, and so does a key that never appears.
 */
package com.solbevio.msparis.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果：把 PayTask.pay 返回的 "resultStatus={9000};memo={...};result={...}" 拆成三项。
 * resultStatus 9000 为支付成功，8000 为结果确认中，其余为失败。
 */
public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // Parts are split on ';', so a value that contains ';' is cut at that point.
        for (String resultParam : rawResult.split(";")) {
            if (resultParam.startsWith("resultStatus")) {
                resultStatus = gatValue(resultParam, "resultStatus");
            }
            if (resultParam.startsWith("result")) {
                result = gatValue(resultParam, "result");
            }
            if (resultParam.startsWith("memo")) {
                memo = gatValue(resultParam, "memo");
            }
        }
    }

    private String gatValue(String content, String key) {
        String prefix = key + "={";
        int start = content.indexOf(prefix);
        // Takes everything up to the last '}', so braces inside the value are kept: 'memo={a{b}}'
        // yields 'a{b}'. A missing prefix or a missing closing brace gives ''.
        int end = content.lastIndexOf("}");
        if (start < 0 || end < start + prefix.length()) {
            return "";
        }
        return content.substring(start + prefix.length(), end);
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

    @Override
    public String toString() {
        // Rebuilds the same key={value} form; fields that were never set print as null.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
