/*
 * Shows one activity's purchase offer and submits an order for it. initParam reads activityId from
 * the intent, and initData then requests the details. The mDataEvent observer hides the loading
 * dialog and renders the result, which also stores it in mData. The submit button checks the
 * chosen quantity against the minimum from mData before building a SubmitOrderRequest.
 * dispatchTouchEvent makes the quantity cell drop focus when the user taps outside the focused
 * EditText.
 */
package com.welmebex.ep.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.app.AppViewModelFactory
import com.welmebex.ep.databinding.ActivityEplowerPurchaseBinding
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.base.ViewModelBaseActivity
import com.welmebex.ep.ui.view.dialog.StockNumCell
import com.welmebex.ep.util.NullStringToMoney
import com.welmebex.ep.viewmodel.EPLowerPurchaseViewModel

class EPLowerPurchaseActivity: ViewModelBaseActivity<ActivityEplowerPurchaseBinding, EPLowerPurchaseViewModel>() {
    /**
     * This stays null when the intent has no extras, and then initData throws on the !! check.
     */
    private var mActivityId: String? = null
    /**
     * This is null until the first details response arrives, and submit taps are ignored until
     * then.
     */
    private var mData: Beans.ActivityDetailsInfo? = null
    private var mOrderRequest: Beans.SubmitOrderRequest? = null
    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_eplower_purchase
    }

    override fun initViewModel(): EPLowerPurchaseViewModel {
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory)[EPLowerPurchaseViewModel::class.java]
    }

    override fun initView() {
        super.initView()
        findViewById<Button>(R.id.ic_low_purchase_submit)!!.setOnClickListener(View.OnClickListener {
            mData ?: return@OnClickListener

            val stockCell = findViewById<StockNumCell>(R.id.ic_low_purchase_stock)!!
            // Both values are parsed with toInt, so non-numeric text throws. For example, with a
            // minimum of "5" and an entered "3", a toast is shown, the cell is reset to 5, and no
            // order is sent.
            if (stockCell.num.toInt() < mData!!.purchaseNum.toInt()) {          // 起订数量>购买数量
                showToast("购买数量最少为" + mData!!.purchaseNum)
                stockCell.num = (mData!!.purchaseNum)
                return@OnClickListener
            }

            // The total price comes from the stock cell, which was given the unit price in
            // renderDetails.
            mOrderRequest = Beans.SubmitOrderRequest(mData!!.activityId, mData!!.activityName
                , mData!!.unitPrice, stockCell.totalPrice, stockCell.num)

            showLoadingDialog()
            viewModel?.submitOrder(mOrderRequest!!)
        })
    }

    override fun initViewObservable() {
        super.initViewObservable()
        viewModel?.mDataEvent?.observe(this, Observer {
            hideLoadingDialog()
            // A null event still hides the dialog but renders nothing.
            it?.run {
                renderDetails(it)
            }
        })
    }

    override fun initActionBar() {
        setSupportActionBar(null)
        // No action bar is set, so the back icon is pushed down by the status bar height. The cast
        // requires the icon's parent to be a ConstraintLayout.
        val lp: ConstraintLayout.LayoutParams = findViewById<ImageView>(R.id.ic_low_purchase_back)!!.layoutParams as ConstraintLayout.LayoutParams
        lp.setMargins(0, statusBarHeight, 0, 0)
    }

    override fun initParam() {
        super.initParam()
        // Without extras, mActivityId stays null.
        if (intent.extras != null) {
            // 从intent获取activityId
            mActivityId = intent.getStringExtra("activityId")
        }
    }

    /**
     * 填充数据
     */
    private fun renderDetails(bean: Beans.ActivityDetailsInfo) {
        mData = bean

        val tvTip2 = findViewById<TextView>(R.id.ic_low_purchase_tip_2)!!
        tvTip2.text = "商户累计交易满" + bean.accumulatedAmount + "返" + bean.returnCashAmount + "元"

        val tvTipNums = findViewById<TextView>(R.id.ic_low_purchase_tip_number_remaining)!!
        // The inventory count goes through NullStringToMoney.emptyToZero before it is shown.
        tvTipNums.text = "剩余数量  ".plus(NullStringToMoney.emptyToZero(bean.inventoryCount))

        val stockCell = findViewById<StockNumCell>(R.id.ic_low_purchase_stock)!!
        // The minimum quantity given here is the same one the submit check compares against.
        stockCell.setMinAndPrice(bean.purchaseNum, bean.unitPrice)
    }

    override fun initData() {
        super.initData()
        showLoadingDialog()
        viewModel?.getHomeActivityDetails(Beans.ActivityDetailsRequest(mActivityId!!))
    }

    // data binding variable id of the view model
    override fun initVariableId() = BR.lowerModel

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev == null) return window.superDispatchTouchEvent(ev) || onTouchEvent(ev)

        // Only ACTION_DOWN gets the focus check. Other actions go to the window and then
        // onTouchEvent, skipping super.dispatchTouchEvent.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            // With no focused view, the touch is dispatched normally.
            val v: View = if (currentFocus != null) currentFocus!! else return super.dispatchTouchEvent(ev)
            if (isShouldHideInput(v, ev)) {
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                if (imm != null) {
                    // Releasing focus is delegated to StockNumCell.loseStockNumFocus.
                    val stockCell = findViewById<StockNumCell>(R.id.ic_low_purchase_stock)!!
                    stockCell.loseStockNumFocus(this)
                }
            }
            return super.dispatchTouchEvent(ev)
        }
        return window.superDispatchTouchEvent(ev) || onTouchEvent(ev)
    }
    /**
     * This returns true only for an EditText touched outside its window bounds, and the bounds are
     * strict, so a touch exactly on an edge counts as outside. For example, for a 300x80 field at
     * (100,200), a touch at (150,250) gives false and one at (50,250) gives true. A non-EditText
     * always gives false.
     */
    private fun isShouldHideInput(v: View?, event: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.height
            val right = left + v.width
            return !(event.x > left && event.x < right && event.y > top && event.y < bottom)
        }
        return false
    }
}
