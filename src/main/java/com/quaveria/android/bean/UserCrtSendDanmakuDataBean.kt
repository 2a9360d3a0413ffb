/*
 * Wraps one immutable msg string, and nothing else is stored.
 */
package com.quaveria.android.bean

class UserCrtSendDanmakuDataBean(val msg: String)
