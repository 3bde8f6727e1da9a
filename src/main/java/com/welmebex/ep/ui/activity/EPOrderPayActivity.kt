/*
 * Shows the payment page for a purchase order. The page has an order summary, the chosen
 * settlement card and a pay button that leads to an SMS code popup. initParam takes the
 * SubmitOrderRequest from the intent extra "data" and hands it to the view model.
 * initViewObservable then fills the summary, wires the clicks, asks the view model for the card
 * list and subscribes to its events. Each card list event replaces the shared SingletInstance
 * settleCardList and runs setSettleBank, which writes the selected index and bindCardId back to
 * the view model. paySubmit builds the purchase order from that state, and payCompleteEvent opens
 * the popup whose code is sent with purchasePayment.
 */
package com.welmebex.ep.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.app.AppViewModelFactory
import com.welmebex.ep.config.AppConfig
import com.welmebex.ep.databinding.ActivityEporderPayBinding
import com.welmebex.ep.image.BannerImageLoader
import com.welmebex.ep.net.bean.Beans.Card
import com.welmebex.ep.net.bean.Beans.CreatePurchaseOrderRequest
import com.welmebex.ep.net.bean.Beans.PurchasePaymentRequest
import com.welmebex.ep.net.bean.Beans.SubmitOrderRequest
import com.welmebex.ep.net.bean.SingletInstance
import com.welmebex.ep.net.bean.SupportBanks
import com.welmebex.ep.ui.base.ViewModelBaseActivity
import com.welmebex.ep.ui.view.dialog.BankDisplayDialog
import com.welmebex.ep.ui.view.dialog.VerificationCodePop
import com.welmebex.ep.util.MaskUtils
import com.welmebex.ep.viewmodel.EPOrderPayViewModel

class EPOrderPayActivity : ViewModelBaseActivity<ActivityEporderPayBinding, EPOrderPayViewModel>() {
    /**
     * Kept so that showBankDialog does not open a second picker while one is already showing.
     */
    private var mBankDialog: BankDisplayDialog? = null

    companion object {
        /**
         * Request code passed to startActivityForResult in toAddCardActivity and matched again in
         * onActivityResult.
         */
        const val REQUEST_CODE_ADD_CARD = 222
    }

    /**
     * Order data read from the intent extra "data" in initParam. The view model gets the same
     * reference, and both the summary views and paySubmit read it.
     */
    var mData: SubmitOrderRequest? = null

    /**
     * Card number returned by the add-card screen. While it is non-empty, setSettleBank picks the
     * list entry with this bankCardNumber instead of using bankSelectNum. A pick in the bank
     * dialog clears it.
     */
    var mAddResultBindCardNo: String? = null


    /**
     * Shows the add-card cell when the shared card list is empty and the selected-card cell
     * otherwise. For a non-empty list it also sets bindCardId in the view model from the chosen
     * card.
     */
    private fun setSettleBank() {
        if (SingletInstance.instance.settleCardList.isEmpty()) {
            val cell_add: LinearLayout =findViewById<View>(R.id.ic_pay_bank_cell_add) as LinearLayout
            cell_add.setVisibility(View.VISIBLE)
            val cell: ConstraintLayout =findViewById<View>(R.id.ic_pay_bank_cell) as ConstraintLayout
            cell.setVisibility(View.GONE)
        } else {
            val cell_add: LinearLayout =findViewById<View>(R.id.ic_pay_bank_cell_add) as LinearLayout
            cell_add.setVisibility(View.GONE)
            val cell: ConstraintLayout =findViewById<View>(R.id.ic_pay_bank_cell) as ConstraintLayout
            cell.setVisibility(View.VISIBLE)

            val bankNo= window.decorView.findViewById<View>(R.id.ic_pay_bank_no) as TextView
            val bankLogo= window.decorView.findViewById<View>(R.id.ic_pay_bank_logo) as ImageView

            var card: Card? = null

            // If no entry matches the added number, card stays null, so neither bindCardId nor the
            // shown card changes. If several entries match, the last one sets both the index and
            // the card.
            if (!TextUtils.isEmpty(mAddResultBindCardNo)) {
                // select the card that was just added
                for ((index,item ) in SingletInstance.instance.settleCardList.withIndex() ) {
                    if (mAddResultBindCardNo == item.bankCardNumber) {
                        viewModel?.bankSelectNum?.set(index)
                        card = item
                    }
                }

            } else {
                // Otherwise the card comes from the index held by the view model, which
                // onBankSelected updates.
                card = SingletInstance.instance.settleCardList[viewModel?.bankSelectNum?.get()!!]
            }

            if (card != null) {
                viewModel?.bindCardId?.set(card.bindCardId)

                val cardNo = card.cardNumber
                // Only the last four digits are shown. For a 16-digit number the slice covers
                // indices 12..15, so the text reads bankName followed by those four digits in
                // parentheses.
                bankNo.text = card.bankName + "(" + cardNo.slice(cardNo.length - 4..cardNo.length - 1) + ")"

                val bank_code = card.bankCode
                // Enum valueOf throws IllegalArgumentException when bankCode matches no
                // SupportBanks constant name.
                val banks = SupportBanks.valueOf(bank_code)
                BannerImageLoader().displayImage(this, banks.bankLogo, bankLogo)
            }
        }
    }


    /**
     * 弹出消息验证码对话框
     */
    private fun showMessageCodeDialog() {
        // The popup shows the masked phone number from AppConfig.baseInfo and is anchored to the
        // pay button in the show call below.
        val pop = VerificationCodePop(this, MaskUtils.maskPhone(AppConfig.baseInfo.phoneNumber))
        pop.setOnSmsInputListener(object : VerificationCodePop.OnSmsInputListener {
            override fun onSmsFinish(code: String?) {
                // The code is sent only once the view model holds a receiptOrderId. Until then,
                // finishing the input does nothing.
                viewModel?.receiptOrderId?.let {
                    viewModel?.purchasePayment( PurchasePaymentRequest(
                        receiptOrderId = it,
                        code = code!!
                    ))

                }
            }

            // Resend creates the purchase order again and passes the open popup along, whose
            // countdown restarts.
            override fun onResend() {
                showLoadingDialog()
                paySubmit(false,pop)
            }
        })
        pop.show((findViewById<View>(R.id.ic_pay_submit) as Button ), window)
    }

    /**
     * Opens EPOrderPayResultActivity with no extras.
     */
    private fun skipToOrderResultPage(){
        var intent = Intent()
        intent.setClass(this, EPOrderPayResultActivity::class.java)
        startActivity(intent)

    }



    override fun initContentView(savedInstanceState: Bundle?): Int {
        return R.layout.activity_eporder_pay
    }

    override fun initVariableId(): Int {
        return BR.OrderPayViewModel
    }

    override fun initViewModel(): EPOrderPayViewModel? {
        //使用自定义的ViewModelFactory来创建ViewModel
        val factory = AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory).get(EPOrderPayViewModel::class.java)
    }

    /**
     * mData is read only when the intent has extras. Without them mData stays null, and both the
     * summary block and the request built in paySubmit are skipped.
     */
    override fun initParam() {
        super.initParam()
        if(intent.extras != null){
            mData = intent.getParcelableExtra("data")
            viewModel?.mData = mData
        }
    }

    override fun initViewObservable() {
        super.initViewObservable()

        val cell_add: LinearLayout =findViewById<View>(R.id.ic_pay_bank_cell_add) as LinearLayout
        cell_add.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                toAddCardActivity()
            }
        })
        val pay: Button = findViewById<View>(R.id.ic_pay_submit) as Button
        pay.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                paySubmit(true,null)
            }
        })


        // Fills the summary from the order data, with the total price prefixed by the yuan sign.
        mData?.let {
            val pay_title:TextView= findViewById(R.id.ic_pay_title)!!
            pay_title.text = it.activityName
            val pay_amount:TextView= findViewById(R.id.ic_pay_amount)!!
            pay_amount.text = "￥"+it.totalPrice
            val pay_stock_num:TextView= findViewById(R.id.ic_pay_stock_num)!!
            pay_stock_num.text = it.count
            val pay_stock_price:TextView= findViewById(R.id.ic_pay_stock_price)!!
            pay_stock_price.text = it.unitPrice
        }
        // The card list is requested after the click listeners are set. Its result arrives through
        // cardListEvent below.
        viewModel?.getPayCardList()

        viewModel?.uco?.selectBankEvent?.observe(this,{
            showBankDialog()
        })
        viewModel?.uco?.payCompleteEvent?.observe(this,{
            showMessageCodeDialog()

        })

        // The rows replace the shared settleCardList before setSettleBank reads it, so these two
        // steps must stay in this order.
        viewModel?.uco?.cardListEvent?.observe(this, { list ->
            SingletInstance.instance.settleCardList = list.rows

            setSettleBank()
        })
    }

    override fun initActionBar() {
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        (findViewById<View>(R.id.toolbar_title) as TextView).text = "支付订单"
    }

     /**
      * Opens the card picker anchored to the pay button. It returns early when a picker is already
      * showing or the shared card list is empty.
      */
     fun showBankDialog() {

        if (mBankDialog != null && mBankDialog!!.isShowing) {
            return
        }

        if (SingletInstance.instance.settleCardList.size == 0){
            return
        }
        // Every card's isSelect flag is reset before the dialog is built. The dialog is given the
        // current index separately.
        SingletInstance.instance.settleCardList.forEach {
            it.isSelect = false }



         val cardList = SingletInstance.instance.settleCardList
         val bankSelectNum = viewModel?.bankSelectNum?.get()!!
         mBankDialog =
                 BankDisplayDialog(this, cardList,bankSelectNum, "选择支付银行卡",
                         object : BankDisplayDialog.OnBankSelectInterface{
                             override fun onBankSelected(position: Int) {
                                 // A tap in the dialog updates the index and drops the added card's
                                 // number first, so setSettleBank reads the new card.
                                 viewModel?.bankSelectNum?.set(position)
                                 mAddResultBindCardNo = null
                                 setSettleBank()
                             }
                             override fun onAddCardClick() {
                                 toAddCardActivity()
                             }
                         })
        mBankDialog?.show((findViewById<View>(R.id.ic_pay_submit) as Button), window)
    }


     /**
      * Opens EPCardAddActivity with a bundle under "data" holding type 1 and isRefreshMyCard true.
      * The outcome comes back through onActivityResult.
      */
     fun toAddCardActivity() {
        val bundle = Bundle()
        bundle.putInt("type", 1)
        bundle.putBoolean("isRefreshMyCard", true)

        val intent = Intent()
        intent.setClass(this,EPCardAddActivity::class.java)
        intent.putExtra("data", bundle)
        startActivityForResult(intent, REQUEST_CODE_ADD_CARD)
    }

    /**
     * After a successful add, the card list is fetched again and the returned "cardNo" is stored,
     * so the next setSettleBank selects the new card. Other request codes and results are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_ADD_CARD) {
            if (resultCode == Activity.RESULT_OK){
                viewModel?.getPayCardList()
                mAddResultBindCardNo = data?.getStringExtra("cardNo")
            }
        }
    }

    /**
     * Builds the purchase order request from mData, the chosen bindCardId, the view model's
     * paymentType, and the user id and phone from SingletInstance.cityBean. The pop argument is
     * passed through so that a resend can reuse the open popup.
     */
    fun paySubmit(isShow: Boolean, pop: VerificationCodePop?) {

        // No order is created until a card is bound, that is, until setSettleBank has set
        // bindCardId.
        if (TextUtils.isEmpty(viewModel?.bindCardId!!.get())) {
            showToast("请先绑定银行卡")
            return
        }
        showLoadingDialog()

        // Both values stay empty strings when cityBean is null.
        var userid = ""
        var phone = ""
        SingletInstance.instance.cityBean?.let {
            userid = it.userId
            phone = it.phone

        }
        mData?.let {
            val request = CreatePurchaseOrderRequest(
                activityId = it.activityId!!,
                buyerUserId = userid,
                count = it.count!!,
                bindCardId = viewModel?.bindCardId?.get().toString(),
                paymentType = viewModel?.paymentType!!,
                mobile = phone,
                totalPrice = it.totalPrice!!,
                unitPrice = it.unitPrice!!
            )
            // The pay button passes true and so goes to createPurchaseOrderNoDialog. A resend from
            // the popup passes false and goes to createPurchaseOrder.
            if(isShow) {
                viewModel?.createPurchaseOrderNoDialog(request, pop)
            }else{

                viewModel?.createPurchaseOrder(request, pop)
            }

        }
    }

}
