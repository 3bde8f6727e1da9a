/*
 * Backs a withdrawal form: data-bound fields hold the chosen card, entered amount, fee and
 * balance, and UIChangeObservable carries one-off events and the card list to the view.
 * getMyBalance loads the balance and then chains into getSettleCardList. submitWithdraw validates
 * the amount locally, asks the server for the fee and raises feeOverEvent. withDrawConfirmClick
 * then sends the withdrawal with a trade password and posts UpdateBalance on EventBus. Errors from
 * every request go to an ErrorConsumer built from uc.
 */
package com.welmebex.ep.viewmodel

import android.app.Application
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.welmebex.ep.bus.SingleLiveEvent
import com.welmebex.ep.error.ErrorConsumer
import com.welmebex.ep.net.api.ApiService
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.net.bean.event.UpdateBalance
import com.welmebex.ep.net.client.RetrofitClient
import com.welmebex.ep.ui.base.BaseViewModel
import com.welmebex.ep.util.ToastUtil
import com.welmebex.ep.util.ValidateUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

class EPWithDrawViewModel( application: Application) : BaseViewModel(application) {


    /**
     * Must be non-empty for submitWithdraw to proceed, and withDrawConfirmClick asserts it
     * non-null.
     */
    var bindCardId = ObservableField<String>()
    var amount = ObservableField<String>()
    var fee = ObservableField<String>()
    /**
     * Parsed with toFloat by submitWithdraw and allWithDraw, so it must hold a numeric string.
     */
    var balance = ObservableField<String>()
    var bankSelectNum = ObservableField<Int>(0)


    var uco = UIChangeObservable()

    fun getMyBalance(){
        // This loading indicator is dismissed only in getSettleCardList's success handler, so both
        // requests show as one load.
        showLoading()
        addSubscribe(
            RetrofitClient.getInstance()
                .create( getApplication(),  ApiService::class.java).getUserBaseInfo(
                        Beans.IsEncryption()
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    balance.set(it.balance)
                    // The card list is requested only after the balance arrives, so the two calls
                    // run in sequence.
                    getSettleCardList()
                }, ErrorConsumer(uc))
        )
    }

    /**
     * 获取结算卡列表
     */
    fun getSettleCardList() {
        addSubscribe(
            RetrofitClient.getInstance()
                .create( getApplication(),  ApiService::class.java).getBankCardList(
                        Beans.IsEncryption()
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    dismissLoading()
                    // The view observes cardListData to show the cards the user can pick from.
                    uco.cardListData?.setValue(it)
                }, ErrorConsumer(uc))
        )
    }

    fun clearAmount(view: View) {
        amount.set("")
    }

    fun selectPayBank(view: View) {
        // The view observes bankSelectEvent to open card selection; the value sent is always true.
        uco.bankSelectEvent?.setValue(true)

    }

    /**
     * Checks run in order: card bound, empty, two-decimal format, zero, above balance, above 50000. The fee
     * request only starts if all of them pass. With a balance of 100.00, an amount of 120 stops at
     * the balance check.
     */
    fun submitWithdraw(view: View) {
        if (TextUtils.isEmpty(bindCardId.get())) {
            ToastUtil.showCenteredToast(getApplication(), "请先绑定银行卡")
            return
        }
        if (TextUtils.isEmpty(amount.get())) {
            ToastUtil.showCenteredToast(getApplication(), "请输入提现金额")
            return
        }
        if (!ValidateUtils.isAmountValid(amount.get()!!)) {
            ToastUtil.showCenteredToast(getApplication(), "请输入正确的金额，精确到小数点后2位")
            return

        }
        // An amount such as "0.00" parses to 0f and is rejected here.
        if (amount.get()!!.toFloat() == 0f) {
            ToastUtil.showCenteredToast(getApplication(), "提现金额必须大于0")
            return
        }
        // Requires getMyBalance to have set balance first, since the !! assertion throws on null;
        // equal values, such as 100.00 against 100.00, pass.
        if (amount.get()!!.toFloat() > balance.get()!!.toFloat()) {
            ToastUtil.showCenteredToast(getApplication(), "提现金额不能大于可提现金额")
            return
        }
        if (amount.get()!!.toFloat() > 50000) {
            ToastUtil.showCenteredToast(getApplication(), "提现金额不能大于50000元")
            return
        }

        showLoading()
        addSubscribe(
            RetrofitClient.getInstance()
                .create(  getApplication(),  ApiService::class.java).getWithdrawFee(Beans.FeeRequest(amount.get()!!)
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    dismissLoading()
                    // The amount must be strictly greater than the fee: amount 10.00 with fee
                    // 10.00 shows the toast and sends no feeOverEvent.
                    if (amount.get()!!.toFloat() > it.feeAmount.toFloat()){
                        // The fee is stored before the event fires, so the view can read it when
                        // it reacts.
                        fee.set(it.feeAmount)
                        uco.feeOverEvent?.setValue(true)

                    } else{
                        ToastUtil.showCenteredToast(getApplication(), "提现金额必须大于手续费");
                    }
                }, ErrorConsumer(uc))
        )
    }

    /**
     * bindCardId and amount are asserted non-null, so this should only be called after
     * submitWithdraw's checks and fee request have passed.
     */
    fun withDrawConfirmClick( tradePassword: String){
        showLoading()
        addSubscribe(
            RetrofitClient.getInstance()
                .create( getApplication(),  ApiService::class.java).submitWithdraw(Beans.CarryRequest(
                    bindCardId.get()!!, amount.get()!!, tradePassword)
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe ({
                    dismissLoading()
                    ToastUtil.showCenteredToast(getApplication(),  "提现成功");
                    // Any subscriber registered on the default EventBus for UpdateBalance is told
                    // to refresh.
                    EventBus.getDefault().post(UpdateBalance())
                    dismissLoading()
                }, ErrorConsumer(uc))
        )
    }

    fun allWithDraw( view: View) {
        // Does nothing while balance is null. A balance of 62000.5 sets "50000.00" and shows a
        // toast; a balance of 80.25 is copied as "80.25".
        balance.get()?.let {
            if (it.toFloat() > 50000f) {
                ToastUtil.showCenteredToast(getApplication() , "提现金额不能大于50000元")
                amount.set("50000.00")
            } else {
                amount.set(it)
            }
        }

    }

    /**
     * Each field starts initialized, so the safe calls above skip only if a caller sets a field to
     * null.
     */
    class UIChangeObservable {
        var bankSelectEvent: SingleLiveEvent<Boolean>? = SingleLiveEvent()  //选择银行
        var feeOverEvent: SingleLiveEvent<Boolean>? = SingleLiveEvent()
        /**
         * Being LiveData, the latest card list stays available to observers that attach later.
         */
        var cardListData: MutableLiveData<Beans.CardList>? = MutableLiveData()
    }
}
