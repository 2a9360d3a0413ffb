/*
 * Wraps a single mutable string-to-string map and adds no behaviour.
 */
package com.quaveria.android.bean

class AliPayResultBean(var map:Map<String,String>)
