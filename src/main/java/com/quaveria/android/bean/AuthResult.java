/*
 * All parsing happens in the constructor. The getters only read the fields it set, and nothing
 * changes them afterwards.
 */
package com.quaveria.android.bean;

import java.util.Map;

/**
 * The map that Alipay's AuthTask.authV2 returns, with its resultStatus and its "result" string
 * ("success=true&auth_code=..&result_code=200&alipay_open_id=..&user_id=..") split
 * into its parts. A part that is missing reads null. With removeBrackets, a value wrapped in
 * double quotes loses them.
 */
public final class AuthResult {

    private String resultStatus;
    private String authCode;
    private String alipayOpenId;
    private String user_id;

    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        // A null map leaves all four fields null.
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        String result = rawResult.get("result");
        // Without a result string, only resultStatus is set.
        if (result == null) {
            return;
        }
        for (String part : result.split("&")) {
            // Only the first '=' splits a part, so "a=b=c" gives key a and value b=c. A part with
            // no '=' is skipped.
            int eq = part.indexOf('=');
            if (eq < 0) {
                continue;
            }
            String key = part.substring(0, eq);
            String value = part.substring(eq + 1);
            // The length check stops a lone quote from being stripped. With removeBrackets, a
            // value written as "x" in quotes becomes x.
            if (removeBrackets && value.length() >= 2 && value.startsWith("\"") && value.endsWith("\"")) {
                value = value.substring(1, value.length() - 1);
            }
            // Keys such as success and result_code fall to default and are dropped. If a key
            // repeats, its last value wins.
            switch (key) {
                case "auth_code":
                    authCode = value;
                    break;
                case "alipay_open_id":
                    alipayOpenId = value;
                    break;
                case "user_id":
                    user_id = value;
                    break;
                default:
                    break;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getAlipayOpenId() {
        return alipayOpenId;
    }

    public String getUser_id() {
        return user_id;
    }
}
