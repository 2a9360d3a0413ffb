/*
 * Carries only an immutable tag string and holds no other state.
 */
package com.quaveria.android.bean

class MusicEnd(val tag:String)
