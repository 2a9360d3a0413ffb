package com.quaveria.android.util

import java.text.SimpleDateFormat
import java.util.Locale

object TimeFormatUtil {

    /**
     * Turns a "yyyy-MM-dd HH:mm:ss" time into its day as "yyyy.MM.dd". Text that does not parse
     * comes back as its part before the first space.
     */
    fun formatDay(time: String): String {
        val day = time.trim().split(" ")[0]
        return try {
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(day)
            if (date == null) day else SimpleDateFormat("yyyy.MM.dd", Locale.getDefault()).format(date)
        } catch (e: Exception) {
            day
        }
    }
}
