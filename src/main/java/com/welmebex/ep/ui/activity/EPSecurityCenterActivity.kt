/*
 * Security center screen. It sets up the toolbar with a light_white background, and tapping the
 * reset-payment-password row opens EPResetPayPwdActivity. All setup, including the click listener,
 * happens in initActionBar. initView is left empty.
 */
package com.welmebex.ep.ui.activity

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import com.welmebex.ep.R
import com.welmebex.ep.ui.base.BaseActivity

class EPSecurityCenterActivity: BaseActivity() {
    override fun setContentView() {
        setContentView(R.layout.activity_ep_security_center)
    }

    override fun initActionBar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<Toolbar>(R.id.toolbar)!!.setBackgroundResource(R.color.light_white)

        // The reset-payment-password row's click handler is attached here, so this row only
        // responds once initActionBar has run.
        findViewById<FrameLayout>(R.id.security_center_reset_pay_pwd_layout)!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                startActivity(EPResetPayPwdActivity::class.java)
            }
        })
    }

    override fun initView() {

    }


}
