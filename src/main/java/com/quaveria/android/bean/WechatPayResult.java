package com.quaveria.android.bean;

/**
 * Result of a WeChat payment as the WeChat SDK reports it: errCode 0 is success, anything else is not paid.
 */
public final class WechatPayResult {
    private final int errCode;

    public WechatPayResult(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
