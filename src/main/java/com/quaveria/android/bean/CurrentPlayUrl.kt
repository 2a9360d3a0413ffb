/*
 * Holds one mutable, non-null url string and adds no behaviour.
 */
package com.quaveria.android.bean

class CurrentPlayUrl(var url:String)
