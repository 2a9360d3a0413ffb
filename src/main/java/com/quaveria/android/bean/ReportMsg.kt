/*
 * Wraps one immutable message string and adds no further behaviour.
 */
package com.quaveria.android.bean

class ReportMsg(val msg:String)
