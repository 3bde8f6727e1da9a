/*
 * Requests the camera runtime permission through AndPermission and, once it is granted, opens the
 * zxing CaptureActivity for a result with beep, shake and bar-code decoding turned off. The two
 * entry points differ only in which component starts the activity and so receives the result. On
 * denial, a centered toast appears only when the permission has been denied permanently.
 */
package com.welmebex.ep.model

import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.welmebex.ep.util.ToastUtil
import com.welmebex.ep.util.ValidateUtils
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import com.yzq.zxinglibrary.android.CaptureActivity
import com.yzq.zxinglibrary.bean.ZxingConfig

/**
 * @Description: 二维码扫描操作类
 */
class ScanQrCodeHandle {

    /**
     * Both methods are called on the class and share no state.
     */
    companion object{
        /**
         * 开始扫描二维码
         */
        fun startScan(context:Context, requestCode:Int){
            // Returns nothing. The scan result arrives later through onActivityResult with the
            // given requestCode.
            AndPermission.with(context).runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted(object : Action<List<String>> {
                    override fun onAction(data: List<String>) {
                        val intent = Intent(context, CaptureActivity::class.java)

                        // 配置扫描界面
                        val config = ZxingConfig()
                        config.setPlayBeep(false)
                        config.setShake(false)
                        config.setDecodeBarCode(false)

                        // The settings travel under the "zxingConfig" extra so the capture screen
                        // can apply them.
                        intent.putExtra("zxingConfig", config)
                        // The activity from ValidateUtils.getCurrentActivity() starts the scan,
                        // not the passed context, so that activity's onActivityResult must handle
                        // requestCode.
                        ActivityCompat.startActivityForResult(
                            ValidateUtils.getCurrentActivity(),
                            intent,
                            requestCode,
                            null
                        )
                    }
                })
                .onDenied(object : Action<List<String>> {
                    override fun onAction(data: List<String>) {
                        // A one-time denial ends silently. Only a permanent denial shows the
                        // toast.
                        if (AndPermission.hasAlwaysDeniedPermission(context, data))
                            ToastUtil.showCenteredToast(context, "没有权限无法扫描呐")
                    }
                })
                .start()
        }

        /**
         * Fragment开始扫描二维码
         */
        fun startScanFragment(fragment: Fragment, requestCode:Int){
            // The fragment must be attached, because its activity drives the permission request
            // and the toast.
            AndPermission.with(fragment.activity).runtime()
                .permission(Manifest.permission.CAMERA)
                .onGranted(object : Action<List<String>> {
                    override fun onAction(data: List<String>) {
                        val intent = Intent(fragment.activity, CaptureActivity::class.java)
                        // 配置扫描界面
                        val config = ZxingConfig()
                        config.setPlayBeep(false)
                        config.setShake(false)
                        config.setDecodeBarCode(false)

                        intent.putExtra("zxingConfig", config)
                        // Starting through the fragment sends the result to the fragment's own
                        // onActivityResult.
                        fragment.startActivityForResult(intent,
                            requestCode,
                            null
                        )
                    }
                })
                .onDenied(object : Action<List<String>> {
                    override fun onAction(data: List<String>) {
                        if (AndPermission.hasAlwaysDeniedPermission(fragment.activity, data))
                            ToastUtil.showCenteredToast(fragment.activity!!, "没有权限无法扫描呐")
                    }
                })
                .start()
        }
    }
}
