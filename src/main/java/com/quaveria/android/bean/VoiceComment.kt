/*
 * Pairs an integer hereId with a list of ResultForDanmaku.Data entries, and both fields are
 * mutable.
 */
package com.quaveria.android.bean

class VoiceComment(var hereId:Int,var commentData:List<ResultForDanmaku.Data>)
