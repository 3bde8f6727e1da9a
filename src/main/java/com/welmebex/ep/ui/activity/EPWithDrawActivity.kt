/*
 * Runs the withdrawal screen: the user enters an amount, picks a settlement bank card from the
 * list shared through SingletInstance, and confirms with a password popup. The view model drives
 * the screen through three events: bankSelectEvent opens the card dialog, feeOverEvent opens the
 * password popup, and cardListData replaces the shared card list and redraws the card row. Adding
 * a card opens EPCardAddActivity for a result. On success the list is fetched again and the
 * returned card number is stored, so the next redraw selects that card by number instead of by the
 * bankSelectNum index. A text watcher rewrites amount input that fails ValidateUtils.isAmount2 or
 * goes above 99999.99.
 */
package com.welmebex.ep.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.blankj.utilcode.util.KeyboardUtils
import com.welmebex.ep.BR
import com.welmebex.ep.R
import com.welmebex.ep.app.AppViewModelFactory
import com.welmebex.ep.databinding.ActivityWithDrawBinding
import com.welmebex.ep.image.BannerImageLoader
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.net.bean.SingletInstance
import com.welmebex.ep.net.bean.SupportBanks
import com.welmebex.ep.ui.base.ViewModelBaseActivity
import com.welmebex.ep.ui.view.dialog.BankDisplayDialog
import com.welmebex.ep.ui.view.dialog.VerificationPwdPop
import com.welmebex.ep.util.ValidateUtils
import com.welmebex.ep.viewmodel.EPWithDrawViewModel
import java.math.BigDecimal

class EPWithDrawActivity : ViewModelBaseActivity<ActivityWithDrawBinding,EPWithDrawViewModel>() {
    /** 接受返回的银行卡号*/
     var mAddResultBindCardNo: String? = null
    /**
     * Kept so showBankDialog can return early while the dialog is still open.
     */
    private var mBankDialog: BankDisplayDialog? = null
    /**
     * Runs only from the feeOverEvent observer. Amount and fee must already be set in the view
     * model, since a null value throws at the !!. The password entered in the popup goes to
     * withDrawConfirmClick.
     */
    private fun withDraw() {
        val amount = viewModel?.amount?.get()!!

        val fee = viewModel?.fee?.get()!!
        val pwdPop = VerificationPwdPop(amount, fee, this)
        pwdPop.setOnPwdInputListener(object : VerificationPwdPop.OnPwdInputListener {
                override fun onPwdFinish(pwd: String?) {
                    viewModel?.withDrawConfirmClick(pwd!!)
                }
            })
        pwdPop.show(findViewById<Button>(R.id.with_draw_confirm_button)!!, window)
    }
    /**
     * With an empty list, only the add-card row is shown. Otherwise the card is chosen by
     * mAddResultBindCardNo when it is set, or else by the bankSelectNum index. If no card matches
     * that number, cardData stays null and the row keeps its old text and logo.
     */
    private fun setSettleBank() {
        if (SingletInstance.getInstance().settleCardList.isEmpty()) {
            findViewById<RelativeLayout>(R.id.with_draw_bank_add)!!.visibility = View.VISIBLE//添加银行卡
            findViewById<RelativeLayout>(R.id.with_draw_bank_detail_id)!!.visibility = View.GONE//隐藏银行卡
            return
        }
        findViewById<RelativeLayout>(R.id.with_draw_bank_add)!!.visibility = View.GONE//隐藏添加银行卡
        findViewById<RelativeLayout>(R.id.with_draw_bank_detail_id)!!.visibility = View.VISIBLE//显示银行卡
        val cardNum = findViewById<TextView>(R.id.with_draw_bank_num_id)!!//银行卡尾号布局
        val bankImg = findViewById<ImageView>(R.id.with_draw_bank_img_id)!!//银行卡图片布局
        var cardData: Beans.Card? = null
        if (!TextUtils.isEmpty(mAddResultBindCardNo)) {
            // Matches on bankCardNumber and stores the index of the match, so later redraws that
            // go by index pick the same card.
            SingletInstance.getInstance().settleCardList.forEachIndexed { i, bankcard ->
                if (mAddResultBindCardNo == bankcard.bankCardNumber) {
                    viewModel?.bankSelectNum?.set( i)
                    cardData = bankcard
                }
            }
        } else {
            // bankSelectNum must be a valid index into the current list, or this throws.
            cardData = SingletInstance.getInstance().settleCardList[viewModel?.bankSelectNum?.get()!!]
        }
        if (cardData != null) {
            viewModel?.bindCardId?.set(cardData!!.bindCardId)
            // Shows the bank name plus the last four characters of cardNumber, e.g. "6222001234"
            // gives "Bank(1234)". The number must have at least four characters for the slice to
            // work.
            cardNum.text = cardData!!.bankName+"("+cardData!!.cardNumber.slice(cardData!!.cardNumber.length-4..cardData!!.cardNumber.length-1)+")"
            // The logo comes from the SupportBanks entry named by the card's bankCode.
            val support  = SupportBanks.valueOf(cardData!!.bankCode)
            BannerImageLoader().displayImage(this, support.bankLogo,bankImg)
        }
    }
     /**
      * Hides the keyboard and does nothing when there are no cards. Every isSelect flag is cleared
      * first, and the dialog gets the current bankSelectNum as the selected index.
      */
     fun showBankDialog() {
        if (mBankDialog?.isShowing == true) {
            return
        }
        KeyboardUtils.hideSoftInput(this)
        if (SingletInstance.getInstance().settleCardList.size == 0) {//没有银行卡
            return
        }
        SingletInstance.getInstance().settleCardList.forEach { elem -> elem.isSelect = false }

        mBankDialog = BankDisplayDialog(this, SingletInstance.getInstance().settleCardList, viewModel?.bankSelectNum?.get()!!, "选择提现银行卡", object : BankDisplayDialog.OnBankSelectInterface {
            override fun onBankSelected(bankIndex: Int) {
                viewModel?.bankSelectNum?.set(bankIndex)
                // The chosen card replaces the one just added, so setSettleBank reads the index.
                mAddResultBindCardNo = null
                setSettleBank()
            }

            // Starts the same add-card flow as the add-card row, so its result also arrives in
            // onActivityResult.
            override fun onAddCardClick() {
                toAddCardActivity()
            }
        })
        mBankDialog?.show(findViewById<Button>(R.id.with_draw_confirm_button)!!, window)
    }
    /**
     * Passes type 1 and isRefreshMyCard true in a Bundle stored under the extra key "data".
     */
    fun toAddCardActivity(){
        val bundle = Bundle()
        bundle.putInt("type", 1)
        bundle.putBoolean("isRefreshMyCard", true)
        val intent = Intent()
        intent.setClass(this, EPCardAddActivity::class.java)
        intent.putExtra("data", bundle)
        // Must match the request code handled in onActivityResult.
        startActivityForResult(intent, EPOrderPayActivity.REQUEST_CODE_ADD_CARD)
    }
    override fun initContentView(savedInstanceState: Bundle?):Int{
        return R.layout.activity_with_draw
    }
    override fun initVariableId():Int{
        return BR.withDrawViewModel
    }
    override fun initViewModel():EPWithDrawViewModel? {
        val factory =  AppViewModelFactory.getInstance(application)
        return ViewModelProviders.of(this, factory)[EPWithDrawViewModel::class.java]
    }
    override fun initView() {
        super.initView()

        // Shows a numeric keyboard that also allows a decimal point.
        findViewById<EditText>(R.id.with_draw_money)!!.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        findViewById<EditText>(R.id.with_draw_money)!!.addTextChangedListener(WithDrawEditChangeListener())

        //提现时添加银行卡
        findViewById<RelativeLayout>(R.id.with_draw_bank_add)!!.setOnClickListener(object: View.OnClickListener{
            override fun onClick(v: View) {
                  toAddCardActivity()
                }
        })
    }
    /**
     * All rewriting is done in onTextChanged. Each setText call fires onTextChanged again, so
     * every rewritten value is checked once more.
     */
    inner class WithDrawEditChangeListener : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Empty text is allowed and left alone.
            if (TextUtils.isEmpty(s!!.toString())) {
                return
            }
            val str = s!!.toString()
            if (!ValidateUtils.isAmount2(str)) {
                // count is the number of characters just inserted: 0 for a deletion, 1 for a typed
                // character, more for a paste.
                when (count) {
                    0 -> {
                        // After a deletion, a lone "." is cleared. Other text is normalised
                        // through BigDecimal, e.g. "0012" becomes "12".
                        if (str == "" || str == ".") {
                            findViewById<EditText>(R.id.with_draw_money)!!.setText("")
                        } else {
                            val s = BigDecimal(str).toString()
                            findViewById<EditText>(R.id.with_draw_money)!!.setText(s)
                        }
                    }
                    1 -> {
                        // Removes the character just typed at start, e.g. typing a third decimal
                        // into "12.34" gives back "12.34". The cursor is then moved to the end.
                        val newStr = str.replaceRange(start, start + count, "")
                        if (newStr == "" || str == ".") {
                            findViewById<EditText>(R.id.with_draw_money)!!.setText("")
                        } else {
                            val s = BigDecimal(newStr).toString()
                            findViewById<EditText>(R.id.with_draw_money)!!.setText(s)
                            findViewById<EditText>(R.id.with_draw_money)!!.setSelection(s.length)
                        }
                    }
                    else -> {
                        //一次输入多个字符时清空
                        findViewById<EditText>(R.id.with_draw_money)!!.setText("")
                    }
                }
            } else {
                var big = BigDecimal(str)
                // compareTo returns 1 only when the value is above 99999.99.
                if (big.compareTo(BigDecimal("99999.99"))==1) {
                    if(count==1){//撤销本次输入的字符
                        // E.g. typing "0" after "10000" gives "100000", which is above the limit,
                        // so the text goes back to "10000".
                        val newStr = str.replaceRange(start, start + count, "")
                        findViewById<EditText>(R.id.with_draw_money)!!.setText(newStr)
                        findViewById<EditText>(R.id.with_draw_money)!!.setSelection(newStr.length)
                    }
                    if (count > 1) {//粘贴两位以上时会走这里
                        // Pasted text above the limit is replaced by "50000.00", and the cursor is
                        // placed after its 8 characters.
                        findViewById<EditText>(R.id.with_draw_money)!!.setText("50000.00")
                        findViewById<EditText>(R.id.with_draw_money)!!.setSelection(8)
                    }
                    return
                }
                // Exactly "0.00" is rewritten to "0.0".
                if(str == "0.00"){
                    findViewById<EditText>(R.id.with_draw_money)!!.setText("0.0")
                }
            }
        }
    }
     /**
      * Only handles the add-card request. On RESULT_OK the card list is requested again and the
      * new card number is stored. The cardListData observer then runs setSettleBank, which looks
      * up that number.
      */
     override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            EPOrderPayActivity.REQUEST_CODE_ADD_CARD -> {
                if (resultCode == Activity.RESULT_OK) {
                    viewModel?.getSettleCardList()
                    mAddResultBindCardNo = data?.getStringExtra("cardNo")

                }
            }
        }
    }
    override fun initData() {
        super.initData()
        // Requests the balance when the screen opens.
        viewModel?.getMyBalance()
    }
    override fun initActionBar() {
        // Uses the layout toolbar as the action bar, with an up button and no title.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setHomeButtonEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }
    override fun initViewObservable() {
        super.initViewObservable()
        // These observers are how the view model opens the dialogs on this screen.
        viewModel?.uco?.bankSelectEvent?.observe(this, Observer {
            showBankDialog()
        })
        viewModel?.uco?.feeOverEvent?.observe(this, Observer {
            withDraw()
        })
        viewModel?.uco?.cardListData?.observe(this, Observer {
            // The fetched rows replace the shared list before the card row is redrawn. A null
            // payload throws at the !!.
            SingletInstance.getInstance().settleCardList = it!!.rows
            setSettleBank()
        })
    }
}
