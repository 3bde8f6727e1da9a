/*
 * Adds a Context extension that shows text as a short toast.
 */
package com.welmebex.ep.util

import android.content.Context
import android.widget.Toast

/**
 * 上下文显示Toast
 */

fun Context.showToast(text: String) {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show()

}
