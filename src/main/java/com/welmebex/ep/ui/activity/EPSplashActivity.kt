/*
 * Launch screen. One second after fetchData, it reads the "is_first" flag from SPUtils. On a first
 * launch it shows a privacy-policy dialog; otherwise it goes straight to EPLoginActivity and
 * finishes. In the dialog, the OK button clears the flag and proceeds to login. The other two
 * buttons open EPWebActivity pages and leave the dialog up. onDestroy drops the pending delayed
 * task.
 */
package com.welmebex.ep.ui.activity

import android.content.Intent
import android.os.Handler
import android.view.View
import com.blankj.utilcode.util.SPUtils
import com.welmebex.ep.R
import com.welmebex.ep.ui.base.BaseActivity
import com.welmebex.ep.ui.view.dialog.CommonDialog

class EPSplashActivity: BaseActivity()  {
    /**
     * The no-argument Handler binds to the creating thread's Looper, so the delayed task runs on
     * the main thread.
     */
    private val mHandler = Handler()

    override fun setContentView() {
        setContentView(R.layout.activity_splash)
    }

    override fun fetchData() {
        super.fetchData()
        mHandler.postDelayed(object : Runnable {
            override fun run() {
                //首次启动先显示隐私政策弹窗，否则直接进入登录页
                if (SPUtils.getInstance().getBoolean("is_first", true)) {
                    showPrivacyDialog()
                } else {
                    goToLoginPage()
                }

            }
        }, 1000)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A splash closed within the delay routes nowhere.
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun goToLoginPage() {
        val intent = Intent()
        intent.setClass(this, EPLoginActivity::class.java)
        this.startActivity(intent)
        // Finishing the splash keeps the back button on the login page from returning to it.
        finish()
    }

    /**
     * 首次启动显示隐私政策弹窗
     */
    private fun showPrivacyDialog() {
        // Back presses and outside touches cannot dismiss the dialog. Only the OK button closes
        // it.
        CommonDialog.Builder(this)
            .setCanceledOnTouchOutside(false)
            .setCancelable(false)
            .setWidth(resources.getDimensionPixelSize(R.dimen.dp_345))
            .setThemeResId(R.style.Dialogs)
            .setView(R.layout.dialog_first_privacy_policy)
            .setOnClickListener(R.id.tv_dialog_first_privacy_policy_ok, View.OnClickListener {
                CommonDialog.dismissInstance()
                // The flag is written only on OK, so leaving before accepting shows the dialog
                // again on the next launch.
                SPUtils.getInstance().put("is_first", false)
                goToLoginPage()
            })
            .setOnClickListener(R.id.btn_dialog_first_privacy_policy_law, View.OnClickListener {
                toObeyLaw()
            })
            .setOnClickListener(R.id.btn_dialog_first_privacy_policy_privacy, View.OnClickListener {
                toObeyPrivacy()
            })
            .create().show()
    }

    /**
     * 进入平台服务协议
     */
    private fun toObeyLaw() {
        // The page title and address are passed as extras under "toolbar" and "url".
        startActivity(
            Intent(this, EPWebActivity::class.java)
                .putExtra("toolbar", "平台服务协议")
                .putExtra(
                    "url",
                    "https://portal.example/front/userTerms"
                )
        )
    }

    /**
     * 进入隐私协议
     */
    private fun toObeyPrivacy() {
        startActivity(
            Intent(this, EPWebActivity::class.java)
                .putExtra("toolbar", "用户隐私协议")
                .putExtra(
                    "url",
                    "https://portal.example/front/privacyTerms"
                )
        )
    }

}
