/*
 * Holds a fixed tag, a mutable url, and mutable total and current Long values.
 */
package com.quaveria.android.bean

class PlayInfoBean(val tag: String, var currentPlayUrl: String, var total: Long, var current:Long)
