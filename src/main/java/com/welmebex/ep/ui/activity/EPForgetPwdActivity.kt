/*
 * Runs the forgot-password screen: it prefills the phone from stored preferences, asks the view
 * model for an SMS code when the SMS widget calls back, and starts the widget's countdown whenever
 * the view model's uco.event emits. The countdown is tied to that event, not to the tap, so a tap
 * alone does not start the timer.
 */
package com.welmebex.ep.ui.activity

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.app.AppViewModelFactory
import com.welmebex.ep.config.AppConfig
import com.welmebex.ep.databinding.ActivityEpforgetPwdBinding
import com.welmebex.ep.ui.base.ViewModelBaseActivity
import com.welmebex.ep.ui.view.dialog.ActionCallback
import com.welmebex.ep.util.PrefsHelper
import com.welmebex.ep.viewmodel.EPForgetPwdViewModel
import kotlinx.android.synthetic.main.activity_epforget_pwd.*

@Suppress("NAME_SHADOWING")
class EPForgetPwdActivity : ViewModelBaseActivity<ActivityEpforgetPwdBinding, EPForgetPwdViewModel>() {

    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_epforget_pwd
    }

    override fun initVariableId(): Int {
        return BR.forgetPwdModel
    }

    override fun initViewModel(): EPForgetPwdViewModel? {
        //使用自定义的ViewModelFactory来创建ViewModel
        val factory =
            AppViewModelFactory.getInstance(
                application
            )
        return ViewModelProviders.of(this, factory)
            .get(EPForgetPwdViewModel::class.java)
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // Reads the stored phone under the "EHBPartnerPhone" key from the app's preferences file.
        val phone = PrefsHelper.getString(this, AppConfig.prefsFileName, "EHBPartnerPhone")
        // phone is an observable field, so set() updates the bound view; the !! throws if
        // initViewModel returned null.
        viewModel!!.phone.set(phone)
        forget_get_sms.setOnGetSmsListener(object : ActionCallback{
            override fun perform() {
                // Only the request is made here; the countdown is started by the observer below.
                binding?.viewModel!!.getSmsCode()
            }
        })
        viewModel?.uco?.event?.observe(this, Observer {
            // The timer restarts on each emission of uco.event.
            forget_get_sms.setCountTimer()
        })
    }

    override fun initActionBar() {
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
        }
        supportActionBar?.let {
            it.setHomeButtonEnabled(true)
        }
        supportActionBar?.let {
            it.setDisplayShowTitleEnabled(false)
        }
    }
}
