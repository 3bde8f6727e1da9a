/*
 * Backs a purchase screen: it loads activity details into mDataEvent, which the view observes, and
 * submits an order whose response opens EPOrderPayActivity. Both requests run on the io scheduler,
 * deliver results on the main thread, and send errors to ErrorConsumer(uc). orderSubmit opens the
 * payment screen with no extras, while submitOrder passes the server's response along.
 */
package com.welmebex.ep.viewmodel

import android.app.Application
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.welmebex.ep.net.api.ApiService
import com.welmebex.ep.net.client.RetrofitClient
import com.welmebex.ep.error.ErrorConsumer
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.activity.EPOrderPayActivity
import com.welmebex.ep.ui.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class EPLowerPurchaseViewModel constructor(application: Application) : BaseViewModel(application) {

    /**
     * Declared nullable but starts set, and every write uses ?., so nothing is published if it is
     * ever nulled.
     */
    var mDataEvent: MutableLiveData<Beans.ActivityDetailsInfo>? = MutableLiveData()


    /**
     * 跳转到支付页面
     */
    fun orderSubmit(view: View) {
        // No bundle is passed, so the payment screen gets none of the "data" that submitOrder
        // supplies.
        toActivity(EPOrderPayActivity::class.java)
    }

    //获取优惠活动详情
    fun getHomeActivityDetails(data: Beans.ActivityDetailsRequest) {
        addSubscribe(
            RetrofitClient.getInstance()
                .create(getApplication(), ApiService::class.java)
                .getPurchaseActivityDetail(
                    data
                )
                .subscribeOn(Schedulers.io()) //线程调度
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // The caller's request object is sent unchanged, and the response becomes the
                    // LiveData value on the main thread.
                    mDataEvent?.value = it
                }, ErrorConsumer(uc))
        )
    }

    //添加订单
    fun submitOrder(data: Beans.SubmitOrderRequest) {
        addSubscribe(
            RetrofitClient.getInstance()
                .create(getApplication(), ApiService::class.java)
                .submitAdvanceOrder(data)
                .subscribeOn(Schedulers.io()) //线程调度
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // This hides a loading indicator that the caller is expected to have shown,
                    // since submitOrder does not show one itself.
                    dismissLoading()
                    val bundle = Bundle()
                    // The response is stored as a Parcelable under "data", so its type must
                    // implement Parcelable.
                    bundle.putParcelable("data", it)
                    toActivity(EPOrderPayActivity::class.java, bundle)
                }, ErrorConsumer(uc))
        )
    }

    /**
     * 取消 跳转到上一页
     */
    fun finishLowerActivity(view: View) {
        finish()
    }


}
