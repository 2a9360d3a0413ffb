package com.quaveria.android.bean

/**
 * A map point converted from screen pixels to latitude and longitude, posted on the event bus.
 */
class ResultForTransPxToLng(var lat: Double, var lng: Double)
