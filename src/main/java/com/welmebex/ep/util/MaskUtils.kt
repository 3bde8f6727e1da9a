/*
 * Masks personal data for display: a name keeps only one character visible, and an 11-character
 * phone number hides its middle four digits. Other inputs come back unchanged.
 */
package com.welmebex.ep.util

import android.text.TextUtils

object MaskUtils {
    fun maskName(name: String): String {
        var maskedName = name
        if (name.length > 2) {
            val sb = StringBuilder()
            for (c in name.toCharArray()) {
                // Characters equal to the first one are dropped rather than masked. For "abca" the
                // result is "a**", because the final 'a' matches name[0].
                if (name[0] != c) {
                    sb.append("*")
                }
            }
            maskedName = "${name[0]}$sb"
        } else if (name.length == 2) {
            // A two-character name shows only its second character, after "* ".
            maskedName = "* ${name[1]}"
        }
        return maskedName
    }

    fun maskPhone(phone: String): String {
        var maskedPhone = phone
        if (!TextUtils.isEmpty(phone) && phone.length == 11) {
            val sb = StringBuilder()
            for ((i, c) in phone.toCharArray().withIndex()) {
                // Indices 3 to 6 are masked, so "13812345678" becomes "138****5678".
                if (i < 3 || i > 6) {
                    sb.append(phone[i])
                } else {
                    sb.append("*")
                }
            }
            maskedPhone = sb.toString()
        }
        return maskedPhone
    }

}
