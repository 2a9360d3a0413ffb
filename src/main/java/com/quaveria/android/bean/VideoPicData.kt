/*
 * Holds a mutable integer type, a video flag and a url string.
 */
package com.quaveria.android.bean

class VideoPicData(var type:Int,var isVideo:Boolean,var url:String)
