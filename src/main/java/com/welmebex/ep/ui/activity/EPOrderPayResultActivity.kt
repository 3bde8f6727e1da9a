/*
 * Shows the outcome of a payment from the launching intent's extras: a "status" flag picks the
 * success or the failure panel, and the success panel is filled from a parcelable "data" payment
 * record. On success, a three-second countdown built with RxJava updates a label each second and
 * then opens EPOrderResultActivity with the payment's receipt order id. The countdown's
 * subscription is kept so onDestroy can cancel it, which stops the navigation if the screen closes
 * first.
 */
package com.welmebex.ep.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.welmebex.ep.R
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.base.BaseActivity
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.Timer
import java.util.concurrent.TimeUnit

class EPOrderPayResultActivity : BaseActivity() {
    private var timer: Timer? = null
    private var paymentInfo: Beans.PurchasePaymentInfo? = null
    private var disposable: Disposable? = null


    // Counts down from 3 and then opens the order result page
    private fun countdownStartActivity() {
        // Emits 0, 1, 2, 3 at 0 s, 1 s, 2 s and 3 s, so the label reads 3, 2, 1, 0, and completion
        // follows the last value about three seconds in.
        disposable = Flowable.intervalRange(0, 4, 0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { t ->
                findViewById<TextView>(R.id.order_result_success_time)!!.text =
                    "正在跳转（${3 - t}）"
            }
            .doOnComplete {
                val bundle = Bundle()
                bundle.putString("receiptOrderId", paymentInfo?.receiptOrderId)
                // Tells the next screen it was reached straight from payment, so its back actions
                // lead to the main screen instead of only finishing.
                bundle.putBoolean("isBackMain", true)
                startActivity(EPOrderResultActivity::class.java, bundle)
            }.subscribe()
    }


    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }


    override fun setContentView() {
        setContentView(R.layout.activity_eppay_order_result)

        // With no extras, both panels keep their layout visibility and only the back button is
        // wired.
        if (null != intent.extras) {
            if (intent.getBooleanExtra("status", false)) {
                findViewById<ConstraintLayout>(R.id.order_result_success)!!.visibility =
                    View.VISIBLE
                findViewById<ConstraintLayout>(R.id.order_result_fail)!!.visibility = View.GONE
                paymentInfo = intent.getParcelableExtra("data")
                // The countdown starts only when a payment record arrived, so without one the page
                // stays where it is.
                if (paymentInfo != null) {
                    findViewById<TextView>(R.id.order_result_success_amount)!!.text =
                        "￥${paymentInfo?.totalPrice}"
                    findViewById<TextView>(R.id.order_result_success_price)!!.text =
                        "￥${paymentInfo?.unitPrice}"
                    findViewById<TextView>(R.id.order_result_success_num)!!.text =
                        paymentInfo?.count
                    countdownStartActivity()
                }
            } else {
                findViewById<ConstraintLayout>(R.id.order_result_success)!!.visibility = View.GONE
                findViewById<ConstraintLayout>(R.id.order_result_fail)!!.visibility = View.VISIBLE
                findViewById<TextView>(R.id.order_result_fail_msg)!!.text =
                    intent.getStringExtra("msg")
            }
        }
        findViewById<Button>(R.id.order_result_back)!!.setOnClickListener {
            finish()
        }
    }

    override fun initActionBar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)!!
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        val title = findViewById<TextView>(R.id.toolbar_title)!!
        title.text = "支付结果"
        // This runs after the earlier call that enabled the up arrow, so the arrow ends up hidden.
        supportActionBar?.setDisplayHomeAsUpEnabled(false)
    }
}
