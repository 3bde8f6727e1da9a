/*
 * Runs the add-bank-card screen by wiring buttons to EPCardAddViewModel and reacting to its three
 * events. At start, initData calls getCardName. The look-bank button asks for the supported banks,
 * and the reply opens a picker whose choice goes back through selectBank. Submit calls
 * requestBindCard, whose SMS-sent event carries a phone number and opens a code popup. The entered
 * code goes to confirmBindCard, and the bind-success event hands the card number back to the
 * caller and closes the screen.
 */
package com.welmebex.ep.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.app.AppViewModelFactory
import com.welmebex.ep.databinding.ActivityEpcardAddBinding
import com.welmebex.ep.ui.base.ViewModelBaseActivity
import com.welmebex.ep.ui.view.dialog.VerificationCodePop
import com.welmebex.ep.util.MaskUtils
import com.welmebex.ep.viewmodel.EPCardAddViewModel
import kotlinx.android.synthetic.main.activity_epcard_add.*

/**
 * 添加银行卡，成功后以 RESULT_OK 带回 "cardNo"
 */
class EPCardAddActivity : ViewModelBaseActivity<ActivityEpcardAddBinding, EPCardAddViewModel>() {

    // Kept across events so that a later SMS-sent event can find the popup while it is still open.
    private var mSmsPop: VerificationCodePop? = null

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_epcard_add

    override fun initVariableId(): Int = BR.cardAddModel

    override fun initViewModel(): EPCardAddViewModel? {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory)[EPCardAddViewModel::class.java]
    }

    override fun initActionBar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        toolbar_title.text = "添加银行卡"
    }

    override fun initView() {
        super.initView()
        card_add_look_bank.setOnClickListener { viewModel?.getSupportedBankList() }
        card_add_submit.setOnClickListener { viewModel?.requestBindCard() }
    }

    override fun initData() {
        super.initData()
        viewModel?.getCardName()
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel?.uco?.bankListEvent?.observe(this, Observer { info ->
            val banks = info.rows ?: return@Observer
            AlertDialog.Builder(this)
                .setTitle("选择开户银行")
                .setItems(banks.map { it.bankName }.toTypedArray()) { _, which -> viewModel?.selectBank(banks[which]) }
                .show()
        })
        viewModel?.uco?.smsSentEvent?.observe(this, Observer { phone ->
            // 重新发送时弹框还在，只重新倒计时
            if (mSmsPop?.isShowing == true) {
                mSmsPop?.startCountDown()
                return@Observer
            }
            // A new popup is built each time the earlier one is closed, and it shows the phone
            // number masked.
            mSmsPop = VerificationCodePop(this, MaskUtils.maskPhone(phone))
            mSmsPop?.setOnSmsInputListener(object : VerificationCodePop.OnSmsInputListener {
                override fun onResend() {
                    // Resending repeats the whole bind request; its SMS event then lands in the
                    // isShowing branch above.
                    viewModel?.requestBindCard()
                }

                override fun onSmsFinish(input: String?) {
                    viewModel?.confirmBindCard(input!!)
                }
            })
            mSmsPop?.show(card_add_submit, window)
        })
        viewModel?.uco?.bindSuccessEvent?.observe(this, Observer {
            // Callers that read the result take the card number from the cardNo extra.
            setResult(Activity.RESULT_OK, Intent().putExtra("cardNo", it))
            finish()
        })
    }
}
