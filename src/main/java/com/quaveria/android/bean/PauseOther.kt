/*
 * Holds one mutable destory flag, which defaults to true.
 */
package com.quaveria.android.bean

class PauseOther(var destory: Boolean = true)
