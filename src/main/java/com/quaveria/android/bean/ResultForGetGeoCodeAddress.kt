/*
 * Wraps one immutable address string and adds no further behaviour.
 */
package com.quaveria.android.bean

class ResultForGetGeoCodeAddress(val address:String)
