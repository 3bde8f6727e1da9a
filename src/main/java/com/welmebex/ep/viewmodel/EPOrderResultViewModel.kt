/*
 * Loads one order's detail for the order result screen and hands it to the view through
 * mDataEvent. getOrderDetailList makes the ApiService request on the IO scheduler and delivers the
 * result on the Android main thread. Failures go to ErrorConsumer with the shared uc. The
 * ObservableField strings are data-binding slots that all start as empty strings.
 */
package com.welmebex.ep.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import com.welmebex.ep.net.api.ApiService
import com.welmebex.ep.net.client.RetrofitClient
import com.welmebex.ep.error.ErrorConsumer
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**订单结果
 */
class EPOrderResultViewModel(application: Application) : BaseViewModel(application) {

    //订单号
    var orderNo = ObservableField<String>("")
    //订单日期
    var orderCreateTime = ObservableField<String>("")
    //订单标题
    var orderTitle = ObservableField<String>("")
    //订单编号
    var orderNum = ObservableField<String>("")
    //价格
    var orderPrice = ObservableField<String>("")
    //金额
    var orderAmount = ObservableField<String>("")
    //支付时间
    var orderPayTime = ObservableField<String>("")
    //订单状态
    var orderStatus = ObservableField<String>("")
    //支付状态
    var orderPayStatus = ObservableField<String>("")
    //支付方式描述
    var orderPayDesc = ObservableField<String>("")
    //支付银行
    var orderBank = ObservableField<String>("")

    /**
     * The view observes this to receive each fetched OrderDetailInfo. Because it is nullable and
     * written with a safe call, a success that arrives after it is set to null posts nothing.
     */
    var mDataEvent: MutableLiveData<Beans.OrderDetailInfo?>? = MutableLiveData()

    /**
     * The loading indicator is shown before the request and hidden in the success consumer, and
     * the subscription is registered through addSubscribe.
     */
    fun getOrderDetailList(data: Beans.OrderDetailRequest) {
        showLoading()
        addSubscribe(
            RetrofitClient.getInstance().create(getApplication<Application>(), ApiService::class.java)
                .getOrderDetail(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Beans.OrderDetailInfo> {
                    dismissLoading()
                    // Plain value assignment works here because observeOn has already moved
                    // delivery to the main thread, and LiveData.setValue must run there.
                    mDataEvent?.value = it
                }, ErrorConsumer(uc))
        )
    }

}
