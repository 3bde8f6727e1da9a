/*
 * Extension functions that parse a "yyyy-MM-dd HH:mm:ss" timestamp as GMT+8 time and re-render
 * that instant in the device's default time zone, each with a different output pattern. Every call
 * builds new SimpleDateFormat instances, so no formatter is shared between threads. Input that
 * does not fit the pattern makes parse throw ParseException.
 */
package com.welmebex.ep.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

fun String.toLocaleCalendar(): String {
    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    inputFormat.timeZone = TimeZone.getTimeZone("GMT+8")
    // The date part can shift. On a device set to UTC, an input at 03:00:00 in GMT+8 is 19:00:00
    // of the previous day, so the day printed is one earlier.
    val date = inputFormat.parse(this)
    val outputFormat = SimpleDateFormat("yyyy-MM-dd")
    outputFormat.timeZone = TimeZone.getDefault()
    return outputFormat.format(date)
}

fun String.toLocaleCalendarAsDDMM(): String {
    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    inputFormat.timeZone = TimeZone.getTimeZone("GMT+8")
    val date = inputFormat.parse(this)
    val outputFormat = SimpleDateFormat("dd/MM HH:mm:ss")
    outputFormat.timeZone = TimeZone.getDefault()
    return outputFormat.format(date)
}

fun String.toLocaleCalendarAsDDMMYYYY(): String {
    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    inputFormat.timeZone = TimeZone.getTimeZone("GMT+8")
    val date = inputFormat.parse(this)
    val outputFormat = SimpleDateFormat("dd/MM/yyyy")
    outputFormat.timeZone = TimeZone.getDefault()
    return outputFormat.format(date)
}

fun String.toLocaleDate(): String {
    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    format.timeZone = TimeZone.getTimeZone("GMT+8")
    val date = format.parse(this)
    // One formatter is reused: after parsing in GMT+8, its zone is switched so that format renders
    // the same instant in local time with the identical full pattern.
    format.timeZone = TimeZone.getDefault()
    return format.format(date)
}

fun String.toLocaleTime(): String {
    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    inputFormat.timeZone = TimeZone.getTimeZone("GMT+8")
    val date = inputFormat.parse(this)
    val outputFormat = SimpleDateFormat("HH:mm:ss")
    outputFormat.timeZone = TimeZone.getDefault()
    return outputFormat.format(date)
}

fun String.toLocaleTimeMillis(): Long {
    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    inputFormat.timeZone = TimeZone.getTimeZone("GMT+8")
    val date = inputFormat.parse(this)
    inputFormat.timeZone = TimeZone.getDefault()
    return inputFormat.parse(inputFormat.format(date)).time
}

fun Long.formatTimestamp(): String {
    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    inputFormat.timeZone = TimeZone.getTimeZone("GMT+8")
    // The epoch milliseconds are rendered with the default zone set just below, in the full
    // "yyyy-MM-dd HH:mm:ss" pattern.
    val date = Date(this)
    inputFormat.timeZone = TimeZone.getDefault()
    return inputFormat.format(date)
}
