/*
 * Mirrors LatLngLocInfo's fields, here_id and addRess, under a distinct type.
 */
package com.quaveria.android.bean

class LatLngLocInfo2(var here_id:Int,var addRess:String)
