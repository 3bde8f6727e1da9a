/*
 * Drives the order-and-payment screens. Each public method that calls the server builds an
 * ApiService through RetrofitClient, runs one request on the IO scheduler, handles the reply on
 * the main thread and registers the subscription with addSubscribe. Replies reach the view through
 * mDataEvent and the uco fields, or lead to navigation to the pay or result activity. Order
 * creation stores receiptOrderId on this instance, so it holds the most recently created order.
 * Every network call except purchasePayment sends its failures to ErrorConsumer(uc).
 * purchasePayment handles its own errors, so a failed payment still opens the result page.
 */
package com.welmebex.ep.viewmodel

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import common.framework.core.http.error.ErrorMessageParser
import com.welmebex.ep.bus.SingleLiveEvent
import com.welmebex.ep.error.ErrorConsumer
import com.welmebex.ep.net.api.ApiService
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.net.client.RetrofitClient
import com.welmebex.ep.net.exception.ApiException
import com.welmebex.ep.ui.activity.EPOrderPayActivity
import com.welmebex.ep.ui.activity.EPOrderPayResultActivity
import com.welmebex.ep.ui.base.BaseViewModel
import com.welmebex.ep.ui.view.dialog.VerificationCodePop
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EPOrderPayViewModel(
    application: Application
) : BaseViewModel(application) {
    var bindCardId = ObservableField<String>()//银行卡号
    /**
     * Starts at 0 rather than null, so readers get a number before any card is chosen.
     */
    var bankSelectNum = ObservableField<Int>(0) //选中银行卡序号
    /**
     * Nothing in this class changes this value from UNION_PAY.
     */
    var paymentType = "UNION_PAY"        //使用UNION_PAY银联
    /**
     * Null until a create-order call succeeds; each later success overwrites it with the newest
     * order's ID.
     */
    var receiptOrderId: String? = null         //当前订单ID

    /**
     * Plain MutableLiveData keeps the latest activity details, so an observer that attaches later
     * still receives them.
     */
    var mDataEvent: MutableLiveData<Beans.ActivityDetailsInfo>? = MutableLiveData()

    //界面发生改变的观测
    var uco = UIChangeObservable()
    var mData: Beans.SubmitOrderRequest? = null

    /**
     * Groups the signals and the card list that the view observes. Every field is nullable and
     * written with ?., so a field set to null silently drops its updates.
     */
    class UIChangeObservable {
        var toastMessage: SingleLiveEvent<String>? = SingleLiveEvent()
        var selectBankEvent: SingleLiveEvent<Boolean>? = SingleLiveEvent()                  //弹起银行选择弹框
        var cardListEvent: MutableLiveData<Beans.CardList>? = MutableLiveData()                      //支付卡列表
        var payCompleteEvent: SingleLiveEvent<Boolean>? = SingleLiveEvent()//订单已创建，通知界面继续支付
    }

    /**
     * 前往支付结果页
     */
    private fun toOrderResultPage(bundle: Bundle) {
        // Loading is hidden before the result activity opens, whichever branch of purchasePayment
        // called this.
        dismissLoading()
        toActivity(EPOrderPayResultActivity::class.java, bundle)
        dismissLoading()
    }

    /**
     * 获取支付卡列表
     */
    fun getPayCardList() {
        // The spinner appears here and is hidden only in the success branch; the error branch is
        // left to ErrorConsumer.
        showLoading()
        addSubscribe(RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
            .getBankCardPaymentList(Beans.IsEncryption())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                dismissLoading()
                // Setting value directly is allowed because observeOn has already moved this
                // callback to the main thread.
                uco.cardListEvent?.value = it
            }, ErrorConsumer(uc)))
    }

    /**
     * 订单提交
     */
    fun submitOrder(data: Beans.SubmitOrderRequest) {
        addSubscribe(
            RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
                .submitAdvanceOrder(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    dismissLoading()
                    val bundle = Bundle()
                    // The server's reply is handed to EPOrderPayActivity under the key data.
                    bundle.putParcelable("data", it)
                    toActivity(EPOrderPayActivity::class.java, bundle)
                }, ErrorConsumer(uc))
        )
    }

    /**
     * 获取活动详情
     */
    fun getHomeActivityDetails(data: Beans.ActivityDetailsRequest) {
        addSubscribe(
            RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
                .getPurchaseActivityDetail(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only the success path updates mDataEvent; on failure it keeps its previous
                    // value.
                    mDataEvent?.value = it
                }, ErrorConsumer(uc))
        )
    }

    /**
     * 选择支付卡
     */
    fun selectPayBank(view: View) {
        // The value is always true; the view reacts to the event itself and opens the bank picker.
        uco.selectBankEvent?.value = true
    }

    /**
     * 点击支付 创造订单接口 获取短信验证码
     */
    fun createPurchaseOrder(request: Beans.CreatePurchaseOrderRequest, pop: VerificationCodePop?) {
        addSubscribe(
            RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
                .createPurchaseOrder(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Stored so that later calls on this ViewModel can refer to the order just
                    // created.
                    receiptOrderId = it.receiptOrderId
                    // With a null pop the order is still created, but no countdown starts.
                    pop?.startCountDown()
                    dismissLoading()
                }, ErrorConsumer(uc))
        )
    }

    fun finishLowerActivity(view: View) {
        dismissLoading()
    }

    /**
     * 点击支付  创造订单接口  到支付界面
     */
    fun createPurchaseOrderNoDialog(
        request: Beans.CreatePurchaseOrderRequest,
        pop: VerificationCodePop?
    ) {
        addSubscribe(
            RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
                .createPurchaseOrder(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Same request as createPurchaseOrder, but pop is never used here.
                    receiptOrderId = it.receiptOrderId
                    dismissLoading()
                    // Instead of a countdown, the view is told through this event to continue
                    // paying.
                    uco.payCompleteEvent?.value = true
                }, ErrorConsumer(uc))
        )
    }

    /**
     * 发起支付，成功或失败都跳转到支付结果页
     */
    fun purchasePayment(request: Beans.PurchasePaymentRequest) {
        showLoading()
        addSubscribe(
            RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
                .purchasePayment(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        val bundle = Bundle()
                        // The result page receives true plus the payment reply under data.
                        bundle.putBoolean("status", true)
                        bundle.putParcelable("data", it)
                        toOrderResultPage(bundle)
                    },
                    {
                        // An ApiException's own message is shown as it is; any other error is
                        // turned into text by ErrorMessageParser.
                        val msg = if (it is ApiException) {
                            it.message
                        } else {
                            ErrorMessageParser.parse(it, getApplication())
                        }
                        val bundle = Bundle()
                        bundle.putBoolean("status", false) //支付失败
                        bundle.putString("msg", msg)
                        toOrderResultPage(bundle)
                    }
                )
        )
    }

}
