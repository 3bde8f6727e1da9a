/*
 * Second step of changing the payment password. It reads the first entry from the intent and
 * reuses the edit layout, with the second tip hidden and a reconfirm prompt shown. Each new entry
 * is compared to the first. On a match, the password is submitted through ApiService on the io
 * scheduler. On success, back on the main thread, it hides the keyboard, posts UpdateBalance,
 * opens EPMainActivity and shows a success toast. Failures go to ActivityErrorConsumer.
 */
package com.welmebex.ep.ui.activity

import android.view.View
import android.widget.TextView
import com.welmebex.ep.R
import com.welmebex.ep.net.api.ApiService
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.net.bean.event.UpdateBalance
import com.welmebex.ep.net.client.RetrofitClient
import com.welmebex.ep.error.ActivityErrorConsumer
import com.welmebex.ep.ui.base.BaseActivity
import com.welmebex.ep.ui.view.dialog.VerificationPwd
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class EPResetPayPwdEditConfirmActivity: BaseActivity() {

    /**
     * Holds the first entry. It stays null when the intent has no extras or no value under the
     * key.
     */
    private var mPassword:String? = null

    override fun setContentView() {
        setContentView(R.layout.activity_ep_reset_pay_pwd_edit)
    }

    override fun initActionBar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<TextView>(R.id.toolbar_title)!!.text =
            getString(R.string.string_change_payment_password)
    }

    override fun initView() {
        if (intent.extras != null) {
            mPassword = intent.getStringExtra(EPResetPayPwdEditActivity.CONFIRM_PASSWORD_KEY)
        }
        // The layout is the same as the edit screen's, so the tips are changed here to turn it
        // into the confirm step.
        findViewById<TextView>(R.id.reset_pay_pwd_tip2)!!.visibility = View.GONE
        findViewById<TextView>(R.id.reset_pay_pwd_tip)!!.text = getString(R.string.string_reconfirm_new_password)
        findViewById<VerificationPwd>(R.id.reset_pay_pwd_edit)!!.setOnInputListener(object :
            VerificationPwd.InputListener {
            override fun onCodeEntered(code: String?) {
                // Null codes are ignored with no toast.
                code?.let {
                    if (mPassword == it) {
                        verifySMS(it)
                    }else{
                        // A mismatch only shows a toast saying the two entries differ. This code
                        // does not clear the input or go back.
                        showToast("两次输入密码不一致")
                    }
                }
            }
        })
    }

    override fun fetchData() {
        super.fetchData()
    }

    private fun verifySMS(password:String){
        // The confirmed password fills both constructor arguments.
        val request = Beans.ResetPayPwdSubmitRequest(password,password)
        val apiService: ApiService =
            RetrofitClient.getInstance().create(this, ApiService::class.java)
        // Observing on the main thread lets the success callback touch views and start activities.
        // The GetSmsResult payload itself is not read.
        apiService.submitResetTradePassword(request)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Beans.GetSmsResult> {
                hideKeyboard()
                EventBus.getDefault().post(UpdateBalance())
                startActivity(EPMainActivity::class.java)
                showToast(R.string.string_update_success)
            }, ActivityErrorConsumer(this))
    }

}
