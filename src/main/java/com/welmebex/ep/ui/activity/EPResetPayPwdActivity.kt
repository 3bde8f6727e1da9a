/*
 * Runs the reset-payment-password screen: a tap requests an SMS code, the countdown starts when
 * the view model posts smsSentEvent, and Next is passed to toNext. All of this wiring is done in
 * initViewObservable. The stored phone number is read from prefs and shown masked, while the full
 * number is kept for the request.
 */
package com.welmebex.ep.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.app.AppViewModelFactory
import com.welmebex.ep.config.AppConfig
import com.welmebex.ep.databinding.ActivityEpResetPaymentPasswordBinding
import com.welmebex.ep.ui.base.ViewModelBaseActivity
import com.welmebex.ep.ui.view.dialog.ActionCallback
import com.welmebex.ep.ui.view.dialog.VerifyCodeInputTextView
import com.welmebex.ep.util.MaskUtils
import com.welmebex.ep.util.PrefsHelper
import com.welmebex.ep.viewmodel.EPResetPayPwdViewModel

class EPResetPayPwdActivity : ViewModelBaseActivity<ActivityEpResetPaymentPasswordBinding, EPResetPayPwdViewModel>() {

    override fun initViewObservable() {
        super.initViewObservable()
        findViewById<View>(R.id.reset_pay_pwd_get_sms)!!
            .let {
                (it as VerifyCodeInputTextView).setOnGetSmsListener(object : ActionCallback {
                    override fun perform() {
                        binding?.viewModel!!.getSmsCode()
                    }
                })
            }


        findViewById<View>(R.id.reset_pay_pwd_toNext)!!
            .let {
                // The Next button is found by id and goes through the same double-click guard that
                // the registration screen uses.
                setOnAvoidDoubleClickListener(it,View.OnClickListener {
                    binding?.viewModel!!.toNext()
            })
        }

        // The countdown starts only when the view model posts smsSentEvent, not when the button is
        // tapped.
        viewModel?.uco?.smsSentEvent?.observe(this, Observer {
            findViewById<View>(R.id.reset_pay_pwd_get_sms)!!
                .let {
                    (it as VerifyCodeInputTextView).setCountTimer()
                }
        })

        //获取缓存中的手机号 设置
        val phone = PrefsHelper.getString(this@EPResetPayPwdActivity
            , AppConfig.prefsFileName, "EHBPartnerPhone")
        // The masked number is only for display. phoneNumber keeps the full number for the SMS
        // request.
        binding?.viewModel!!.phone.set(MaskUtils.maskPhone(phone))
        binding?.viewModel!!.phoneNumber = phone
    }



    override fun initActionBar() {
        val toolbar: Toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        // The screen title goes into the custom toolbar_title view because the default action-bar
        // title is hidden on the line above.
        findViewById<TextView>(R.id.toolbar_title)!!
            .let {
                it.text = getString(R.string.string_change_payment_password)
            }
    }

    override fun initViewModel(): EPResetPayPwdViewModel? {
        val factory: AppViewModelFactory =
            AppViewModelFactory.getInstance(this.application)
        // As on the registration screen, the shared AppViewModelFactory builds a single view model
        // per activity, and it survives configuration changes.
        return ViewModelProviders.of(this, factory).get(
            EPResetPayPwdViewModel::class.java)
    }

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_ep_reset_payment_password
    }

    override fun initVariableId(): Int {
        return BR.resetPayPwdModel
    }
}
