/*
 * Shows a centered toast when any denied permission is marked as always denied; any other denial
 * stays silent.
 */
package com.welmebex.ep.ui.activity

import android.app.Activity
import com.welmebex.ep.util.ToastUtil
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission

internal class PermissionDeniedCallback(private val activity: Activity) : Action<List<String>> {
    override fun onAction(deniedList: List<String>) {
        if (AndPermission.hasAlwaysDeniedPermission(activity.applicationContext, deniedList)) {
            ToastUtil.showCenteredToast(activity.applicationContext, "部分功能被禁止，被禁止的功能将无法使用")
        }
    }
}
