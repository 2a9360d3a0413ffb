// Stand-in for JiGuang JVerification's cn.jiguang.verifysdk.api.RequestCallback (not served).
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {
    void onResult(int code, T content);
}
