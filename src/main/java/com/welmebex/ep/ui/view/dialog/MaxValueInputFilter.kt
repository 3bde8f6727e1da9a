/*
 * Input filter that accepts typed text only if the whole field would then be a number below 100000
 * with no leading zero. Returning an empty string rejects the insertion.
 */
package com.welmebex.ep.ui.view.dialog

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

class MaxValueInputFilter : InputFilter{

    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {

        // Deletions have an empty source, so they pass through without the checks below.
        if (TextUtils.isEmpty(source)) {
            return ""
        }
        val matches = Regex("\\d+").matches(source!!)
        if (!matches || source[0] < '0' || source[0] > '9') {
            return ""
        }
        // Builds the text as it would be after the edit: dest "1234" plus "5" gives 12345, which
        // is accepted, while one more digit gives 123456, which is rejected.
        val sb = StringBuffer(dest!!)
        sb.replace(dstart, dend, source.subSequence(start, end).toString())
        val value = sb.toString()
        if (TextUtils.isEmpty(value)) {
            return source
        }
        if ('0' == value[0]) {
            return ""
        }
        val number = value.toIntOrNull()
        if (number != null && number < 100000) {
            return source
        } else {
            return ""
        }
    }

}
