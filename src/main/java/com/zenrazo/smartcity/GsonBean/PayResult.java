package com.zenrazo.smartcity.GsonBean;

/**
 * 支付宝支付结果：PayTask 返回的字符串由 key={value} 组成，以分号分隔，
 * 例如 resultStatus={9000};memo={};result={...}。
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        resultStatus = value(rawResult, "resultStatus");
        result = value(rawResult, "result");
    }

    /**
     * The text between "key={" and the "}" that closes it (the one before the next ";" or the
     * string's end); "" when the key is missing.
     */
    private static String value(String raw, String key) {
        if (raw == null) {
            return "";
        }
        String open = key + "={";
        int start;
        if (raw.startsWith(open)) {
            start = open.length();
        } else {
            int at = raw.indexOf(";" + open);
            if (at < 0) {
                return "";
            }
            start = at + 1 + open.length();
        }
        int end = raw.indexOf("};", start);
        if (end < 0) {
            end = raw.lastIndexOf("}");
        }
        return end < start ? "" : raw.substring(start, end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
