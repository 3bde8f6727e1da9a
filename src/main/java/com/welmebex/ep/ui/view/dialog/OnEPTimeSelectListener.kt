/*
 * Receives the month chosen in EPTimePicker as a yyyy-MM string.
 */
package com.welmebex.ep.ui.view.dialog

interface OnEPTimeSelectListener {
    fun onTimeSelected(time: String)
}
