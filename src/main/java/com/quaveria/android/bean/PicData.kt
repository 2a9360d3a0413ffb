/*
 * Pairs a mutable integer type code with a url string.
 */
package com.quaveria.android.bean

class PicData(var type:Int, var url:String)
