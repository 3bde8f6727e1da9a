/*
 * Shows one purchase activity and lets the user order it. initParam reads the activity id from the
 * intent, initData shows a loading dialog and asks the view model for details, and the mDataEvent
 * observer hides the dialog and calls renderDetails. renderDetails keeps the result in detailsInfo
 * and gives the quantity cell its minimum and unit price. On submit, the quantity is checked
 * against that minimum and an order request goes to the view model.
 */
package com.welmebex.ep.ui.activity

import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.app.AppViewModelFactory
import com.welmebex.ep.databinding.ActivityEpexhbDetailBinding
import com.welmebex.ep.image.BannerImageLoader
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.base.ViewModelBaseActivity
import com.welmebex.ep.ui.view.dialog.StockNumCell
import com.welmebex.ep.viewmodel.EPExhbDetailViewModel

class EPExhbDetailActivity : ViewModelBaseActivity<ActivityEpexhbDetailBinding, EPExhbDetailViewModel>() {
    // Data binding variable id of the view model
    override fun initVariableId(): Int = BR.exhbDetailModel

    override fun initContentView(savedInstanceState: Bundle?): Int = R.layout.activity_epexhb_detail

    override fun initViewModel(): EPExhbDetailViewModel? {
        val factory = AppViewModelFactory.getInstance(this.application)
        return ViewModelProviders.of(this, factory).get(EPExhbDetailViewModel::class.java)
    }

    override fun initActionBar() {
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
        findViewById<TextView>(R.id.toolbar_title)!!.text = "采购详情"
    }

    /**
     * Stays null when the intent has no extras, but initData requires it to be set.
     */
    private var activityId: String? = null

    /**
     * Null until the first details arrive, so submit taps before then do nothing.
     */
    private var detailsInfo: Beans.ActivityDetailsInfo? = null
    private var orderRequest: Beans.SubmitOrderRequest? = null
    override fun initParam() {
        super.initParam()
        if (intent.extras != null) {
            activityId = intent.getStringExtra("activityId")

        }
    }

    override fun initView() {
        super.initView()
        findViewById<Button>(R.id.exhb_detail_submit)!!.setOnClickListener {
            if (detailsInfo != null) {
                // Both values go through toInt; for example, with purchaseNum 10 and 3 entered,
                // the toast shows the minimum and the cell is reset to 10 instead of an order
                // being sent.
                if (findViewById<StockNumCell>(R.id.stock_num_cell)!!.num.toInt() < detailsInfo!!.purchaseNum.toInt()) {
                    showToast("购买数量最少为" + detailsInfo!!.purchaseNum)
                    findViewById<StockNumCell>(R.id.stock_num_cell)!!.num = detailsInfo!!.purchaseNum
                } else {
                    // Combines the fixed details (id, name, unit price) with the quantity and
                    // total price read from the cell at tap time.
                    orderRequest = Beans.SubmitOrderRequest(detailsInfo!!.activityId
                            , detailsInfo!!.activityName
                            , detailsInfo!!.unitPrice
                            , findViewById<StockNumCell>(R.id.stock_num_cell)!!.totalPrice
                            , findViewById<StockNumCell>(R.id.stock_num_cell)!!.num)
                    showLoadingDialog()
                    viewModel?.submitOrder(orderRequest!!)
                }
            }
        }
        // Any touch on the scroll area takes focus away from the quantity cell; returning false
        // leaves the event unconsumed so scrolling still works.
        findViewById<NestedScrollView>(R.id.exhb_detail_layout)!!.setOnTouchListener { _, _ ->
            findViewById<StockNumCell>(R.id.stock_num_cell)!!.loseStockNumFocus(this)
            false
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()
        // The dialog is hidden even when the value is null, but only a non-null value is rendered.
        viewModel?.mDataEvent?.observe(this, Observer {
            hideLoadingDialog()
            if (it != null) renderDetails(it)
        })
    }

    override fun initData() {
        super.initData()
        showLoadingDialog()
        viewModel?.getHomeActivityDetails(Beans.ActivityDetailsRequest(activityId!!))
    }

    private fun renderDetails(details: Beans.ActivityDetailsInfo) {
        detailsInfo = details
        BannerImageLoader().displayImage(this, details.bannerImg, findViewById<ImageView>(R.id.exhb_detail_pic)!!)
        findViewById<TextView>(R.id.exhb_detail_title)!!.text = details.activityName
        findViewById<TextView>(R.id.exhb_detail_detail)!!.text = details.activityDescribe
        // The cell gets the minimum and unit price here, and its num and totalPrice are later read
        // when the order is submitted.
        findViewById<StockNumCell>(R.id.stock_num_cell)!!.setMinAndPrice(details.purchaseNum,details.unitPrice)
    }
}
