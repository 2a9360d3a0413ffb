/*
 * Pairs a mutable name string with a mutable openId string.
 */
package com.quaveria.android.bean

class ZfbBindResult(var name:String,var openId:String)
