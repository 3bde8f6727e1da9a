/*
 * Shows centred short toasts one at a time by cancelling the previously shown one first.
 */
package com.welmebex.ep.util

import android.content.Context
import android.view.Gravity
import android.widget.Toast

/**
 * 单例Toast
 */
object ToastUtil {

    private var currentToast: Toast? = null

    fun showCenteredToast(context: Context, text: String) {
        // Cancelling the earlier toast makes rapid calls replace the message rather than queue it.
        if (currentToast != null) {
            currentToast!!.cancel()
            currentToast = null
        }
        //获取Toast实例
        currentToast = Toast.makeText(context, text, Toast.LENGTH_SHORT)
        //设置居中
        currentToast!!.setGravity(Gravity.CENTER, 0, 0)
        currentToast!!.show()
    }
}
