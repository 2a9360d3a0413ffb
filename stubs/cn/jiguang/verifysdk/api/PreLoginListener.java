// Stand-in for JiGuang JVerification's cn.jiguang.verifysdk.api.PreLoginListener (not served).
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface PreLoginListener {
    void onResult(int code, String content, JSONObject operatorReturn);
}
