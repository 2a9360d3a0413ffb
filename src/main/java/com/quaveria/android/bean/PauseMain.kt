/*
 * Holds two mutable flags, where pause defaults to true and destory defaults to false.
 */
package com.quaveria.android.bean

class PauseMain(var pause:Boolean = true,var destory:Boolean = false)
