/*
 * Normalises blank amount strings. emptyToZero maps an empty value to "0", and
 * emptyOrNullToZeroAmount also maps the literal text "null" to "0.00". Any other value, whitespace
 * included, is returned as is.
 */
package com.welmebex.ep.util

import android.text.TextUtils

class NullStringToMoney {
    companion object {
        fun emptyToZero(value: String): String {
            return when {
                TextUtils.isEmpty(value) -> "0"
                else -> value
            }
        }

        fun emptyOrNullToZeroAmount(value: String): String {
            return when {
                TextUtils.isEmpty(value) || value == "null" -> "0.00"
                else -> value
            }
        }
    }
}
