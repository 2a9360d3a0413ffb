/*
 * Pairs an integer position with an address string, both mutable and non-null.
 */
package com.quaveria.android.bean

class LatLngAddress(var position:Int,var addRess:String)
