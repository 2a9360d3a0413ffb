/*
 * Pairs a mutable path string with a flag that marks it as video.
 */
package com.quaveria.android.bean

class CacheBean(var path:String,var isVideo:Boolean)
