/*
 * Carries only an immutable tag string, the same shape as MusicEnd.
 */
package com.quaveria.android.bean

class PlayerRelease(val tag:String)
