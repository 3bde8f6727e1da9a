/*
 * Drives the add-bank-card form in two steps. requestBindCard checks the form fields, sends the
 * card details, keeps the returned requestNo and fires smsSentEvent with the phone number.
 * confirmBindCard must follow: it sends that requestNo with the code and fires bindSuccessEvent
 * with the card number. getCardName prefills the owner, and getSupportedBankList supplies the
 * banks that selectBank copies in.
 */
package com.welmebex.ep.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.welmebex.ep.bus.SingleLiveEvent
import com.welmebex.ep.error.ErrorConsumer
import com.welmebex.ep.net.api.ApiService
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.net.client.RetrofitClient
import com.welmebex.ep.ui.base.BaseViewModel
import com.welmebex.ep.util.ToastUtil
import com.welmebex.ep.util.ValidateUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 添加银行卡
 */
class EPCardAddViewModel(application: Application) : BaseViewModel(application) {

    var owner = ObservableField<String>()
    var cardNo = ObservableField<String>()
    var phone = ObservableField<String>()
    var bankName = ObservableField<String>()
    /**
     * Set only by selectBank and sent with the bind request; it stays empty until a bank is
     * picked.
     */
    var bankCode: String = ""

    /** 绑卡请求号，确认绑卡时带回 */
    private var requestNo: String = ""

    /**
     * Card-specific events, kept apart from the base class's uc, which ErrorConsumer receives.
     */
    var uco = UIChangeObservable()

    class UIChangeObservable {
        var bankListEvent: MutableLiveData<Beans.BankListInfo>? = MutableLiveData()   //支持的银行
        var smsSentEvent: SingleLiveEvent<String>? = SingleLiveEvent()                //短信已发送，弹出验证码框
        var bindSuccessEvent: SingleLiveEvent<String>? = SingleLiveEvent()            //绑卡成功，带回卡号
    }

    /**
     * 持卡人姓名
     */
    fun getCardName() {
        addSubscribe(
            RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
                .getCardName(Beans.IsEncryption())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A blank name leaves whatever the user typed in place.
                    if (!TextUtils.isEmpty(it.name)) {
                        owner.set(it.name)
                    }
                }, ErrorConsumer(uc))
        )
    }

    /**
     * 支持的银行列表
     */
    fun getSupportedBankList() {
        addSubscribe(
            RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
                .getSupportedBankList(Beans.IsEncryption())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    uco.bankListEvent?.value = it
                }, ErrorConsumer(uc))
        )
    }

    /**
     * Keeps the code for the request and shows the name through the bound field.
     */
    fun selectBank(bank: Beans.BankInfo) {
        bankCode = bank.bankCode
        bankName.set(bank.bankName)
    }

    /**
     * 提交绑卡申请，后台向预留手机号发送验证码
     */
    fun requestBindCard() {
        // Spaces are stripped, so grouped input such as 1234 5678 is sent as 12345678.
        val card = cardNo.get()?.replace(" ", "") ?: ""
        // Checks run in form order and stop at the first failure, so only one toast shows.
        if (TextUtils.isEmpty(card)) {
            ToastUtil.showCenteredToast(getApplication(), "请输入银行卡号")
            return
        }
        if (TextUtils.isEmpty(owner.get())) {
            ToastUtil.showCenteredToast(getApplication(), "请输入持卡人姓名")
            return
        }
        if (TextUtils.isEmpty(bankName.get())) {
            ToastUtil.showCenteredToast(getApplication(), "请选择开户银行")
            return
        }
        // A null phone is passed as an empty string instead of null.
        if (!ValidateUtils.isMobilePhone(phone.get() ?: "")) {
            ToastUtil.showCenteredToast(getApplication(), "请输入正确的手机号")
            return
        }
        // The cleaned card number, not the raw field, goes into the body.
        val body = hashMapOf<String, Any>("cardNo" to card, "owner" to owner.get()!!, "phone" to phone.get()!!,
            "bankCode" to bankCode, "bankName" to bankName.get()!!, "isEncryption" to true)
        // This code closes the loading indicator only in the success branch.
        showLoading()
        addSubscribe(
            RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
                .requestBindCard("application/json; charset=utf-8", body)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissLoading()
                    // Saved for confirmBindCard, which sends it back with the SMS code.
                    requestNo = it.requestNo
                    // The event carries the phone number so the code prompt can show where the SMS
                    // was sent.
                    uco.smsSentEvent?.value = phone.get()
                }, ErrorConsumer(uc))
        )
    }

    /**
     * 短信验证码确认绑卡
     */
    fun confirmBindCard(code: String) {
        // Relies on requestNo from a successful requestBindCard; before that, requestNo is still
        // empty.
        showLoading()
        addSubscribe(
            RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
                .confirmBankCard(hashMapOf<String, Any>("requestNo" to requestNo, "code" to code, "isEncryption" to true))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissLoading()
                    ToastUtil.showCenteredToast(getApplication(), "绑卡成功")
                    // Prefers the card number in the reply; an empty one falls back to the form's
                    // number with spaces removed.
                    uco.bindSuccessEvent?.value = if (TextUtils.isEmpty(it.cardNo)) cardNo.get()!!.replace(" ", "") else it.cardNo
                }, ErrorConsumer(uc))
        )
    }
}
