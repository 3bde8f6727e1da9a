/*
 * Formats today's date as a short day-and-month label, using a Chinese "MMMdd" pattern for
 * Chinese-language devices and UK "dd MMM" otherwise.
 */
package com.welmebex.ep.util

import java.text.SimpleDateFormat
import java.util.Locale

object DateUtils {

    fun getTodayDate(): String {
        return if (Locale.getDefault().language == Locale.CHINESE.language)
            SimpleDateFormat("MMMdd", Locale.CHINESE).format(System.currentTimeMillis())
        else
            SimpleDateFormat("dd MMM", Locale.UK).format(System.currentTimeMillis())
    }

    /**
     * Always uses "dd MMM"; only the month name follows the given locale.
     */
    fun getTodayDate(locale: Locale): String {
        return SimpleDateFormat("dd MMM", locale).format(System.currentTimeMillis())
    }
}
