/*
 * Pairs an integer here_id with an address string, and both fields are mutable.
 */
package com.quaveria.android.bean

class LatLngLocInfo(var here_id:Int,var addRess:String)
