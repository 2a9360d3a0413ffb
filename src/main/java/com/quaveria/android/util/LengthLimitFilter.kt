package com.quaveria.android.util

import android.text.InputFilter
import android.text.Spanned

/**
 * Caps the text at maxLen weighted characters, where a full-width character (CJK, full-width
 * punctuation) counts 2 and any other counts 1. Input that would go past the cap is cut to what
 * still fits.
 */
class LengthLimitFilter(private val maxLen: Int) : InputFilter {

    override fun filter(
        source: CharSequence, start: Int, end: Int,
        dest: Spanned, dstart: Int, dend: Int
    ): CharSequence? {
        // Weight of what stays of dest once [dstart, dend) is replaced.
        var kept = 0
        for (i in dest.indices) {
            if (i < dstart || i >= dend) kept += weight(dest[i])
        }
        var room = maxLen - kept
        if (room <= 0) return ""
        for (i in start until end) {
            room -= weight(source[i])
            if (room < 0) return source.subSequence(start, i)
        }
        // Everything fits: keep the input as it is.
        return null
    }

    private fun weight(c: Char): Int = if (c.code > 0xFF) 2 else 1
}
