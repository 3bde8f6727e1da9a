/*
 * Shows one order's payment detail, fetched through EPOrderResultViewModel using the receipt order
 * id passed in the intent. initParam reads that id and an isBackMain flag, initData asks the view
 * model for the order, and initViewObservable copies each loaded record into the view model's
 * bound fields and reveals the view that matches the status code. isBackMain decides where leaving
 * goes: when it is set, both the back key and the toolbar home button start EPMainActivity through
 * startActivityClearTask instead of only finishing.
 */
package com.welmebex.ep.ui.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.app.AppViewModelFactory
import com.welmebex.ep.databinding.ActivityEPOrderResultBinding
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.base.ViewModelBaseActivity
import com.welmebex.ep.viewmodel.EPOrderResultViewModel

class EPOrderResultActivity :
    ViewModelBaseActivity<ActivityEPOrderResultBinding, EPOrderResultViewModel>() {
    private var isBackMain = false // //是否从付款那里直接回调回来的 true 是
    private var receiptOrderId: String? = null
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_e_p_order_result
    }

    override fun initData() {
        super.initData()
        // receiptOrderId is set only in initParam; when it is null, no request is made and the
        // page keeps its empty bindings.
        receiptOrderId?.also {
            viewModel?.getOrderDetailList(Beans.OrderDetailRequest(it))// 加载订单数据列表
        }
    }


    override fun initViewObservable() {
        super.initViewObservable()
        viewModel?.mDataEvent?.observe(this, Observer {
            // Null records are ignored, which leaves the last shown values in place.
            if (it != null) {
                // "FAILED" only reveals the fail icon, with no text. "COMPLETED" writes into the
                // success view. Every other code, including an unknown one, uses the process view.
                when (it.statusCode) {
                    "FAILED" -> {
                        findViewById<ImageView>(R.id.order_result_pay_status_fail)!!.visibility =
                            View.VISIBLE
                    }
                    "COMPLETED" -> {
                        findViewById<TextView>(R.id.order_result_pay_status_success)!!.visibility =
                            View.VISIBLE
                        findViewById<TextView>(R.id.order_result_pay_status_success)!!.text =
                            it.status
                    }
                    else -> {
                        findViewById<TextView>(R.id.order_result_pay_status_process)!!.visibility =
                            View.VISIBLE
                        findViewById<TextView>(R.id.order_result_pay_status_process)!!.text =
                            it.status
                    }
                }
                viewModel?.orderAmount?.set(it.status)// 支付状态描述
                viewModel?.orderNo?.set(it.activityName)// 活动名称
                viewModel?.orderBank?.set("￥${it.amount}")// 实际金额
                // Keeps the last four characters of the card number, so "6222001234" becomes
                // "1234" and is shown after the bank name in brackets; the range needs a number of
                // at least four characters.
                viewModel?.orderCreateTime?.set("${it.bankName}(${it.bankCardNumber.subSequence(IntRange(it.bankCardNumber.length - 4, it.bankCardNumber.length - 1))})")// 支付方式
                viewModel?.orderPayDesc?.set("单价：￥${it.unitPrice}")
                viewModel?.orderPayTime?.set(it.message)
                viewModel?.orderPrice?.set(it.createDateTime)
                viewModel?.orderStatus?.set(it.receiptOrderId)
                viewModel?.orderNum?.set("数量：${it.purchaseNum}")
                viewModel?.orderTitle?.set(it.completeDateTime)
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the back key, so the default back handling never runs for it.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isBackMain) {
                startActivityClearTask(EPMainActivity::class.java)
            } else
                finish()
            true
        } else {
            super.onKeyDown(keyCode, event)

        }
    }

    // Data binding variable id of the view model
    override fun initVariableId(): Int {
        return BR.payResultModel
    }

    override fun initActionBar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Any other item, or home without isBackMain, just finishes the screen.
        if (item.itemId == android.R.id.home && isBackMain) {
            startActivityClearTask(EPMainActivity::class.java)
        } else
            finish()
        // super is still called after the navigation, and its result is what is returned.
        return super.onOptionsItemSelected(item)
    }

    override fun initViewModel(): EPOrderResultViewModel? {
        //使用自定义的ViewModelFactory来创建ViewModel
        val factory = AppViewModelFactory.getInstance(application)
        // The factory from AppViewModelFactory.getInstance is handed to the provider, which builds
        // or reuses the view model scoped to this activity.
        return ViewModelProviders.of(this, factory).get(EPOrderResultViewModel::class.java)
    }


    override fun initParam() {
        super.initParam()
        // Without extras, both fields keep their defaults: no order id and isBackMain false.
        if (null != intent.extras) {
            receiptOrderId = intent.getStringExtra("receiptOrderId")
            isBackMain = intent.getBooleanExtra("isBackMain", false)// 从付款页面直接调过来的
        }
    }


}
