package com.welmebex.ep.ui.activity

import android.os.Bundle
import android.widget.TextView
import com.welmebex.ep.R
import com.welmebex.ep.ui.base.BaseActivity
import com.welmebex.ep.ui.view.dialog.VerificationPwd

/**
 * First step of changing the payment password: collects the new password and hands it to the
 * confirm screen.
 */
class EPResetPayPwdEditActivity: BaseActivity() {

    companion object{
        /**
         * Key the confirm screen uses to read the first entry back; both screens must use this
         * constant.
         */
        const val CONFIRM_PASSWORD_KEY = "confirm_password"
    }


    override fun setContentView() {
        setContentView(R.layout.activity_ep_reset_pay_pwd_edit)
    }

    override fun initActionBar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<TextView>(R.id.toolbar_title).text =
            getString(R.string.string_change_payment_password)
    }

    override fun initView() {
        findViewById<VerificationPwd>(R.id.reset_pay_pwd_edit).setOnInputListener(object :
            VerificationPwd.OnInputListener {
            override fun onCodeEntered(code: String?) {
                var b = Bundle()
                // The code is passed on even if null; the confirm screen will then report a
                // mismatch for any entry.
                b.putString(CONFIRM_PASSWORD_KEY, code)
                startActivity(EPResetPayPwdEditConfirmActivity::class.java,b)
            }
        })
    }

    override fun fetchData() {
        super.fetchData()
    }

}
