package com.welmebex.ep.ui.activity

import android.app.Activity
import com.welmebex.ep.util.ToastUtil
import com.yanzhenjie.permission.a
import com.yanzhenjie.permission.b

/**
 * Shows a notice only when the check on the denied list returns true; otherwise denial passes
 * silently.
 */
internal class PermissionDeniedCallback(private val activity: Activity) : a<List<String>> {
    override fun a(deniedList: List<String>) {
        if (b.a(activity.applicationContext, deniedList)) {
            ToastUtil.showCenteredToast(activity.applicationContext, "部分功能被禁止，被禁止的功能将无法使用")
        }
    }
}
