/*
 * Loads an activity's details and submits an advance order through ApiService. Each request
 * subscribes on the IO scheduler, delivers on the main thread and is registered with addSubscribe.
 * Detail results are pushed into mDataEvent for observers. A successful order hides the loading
 * indicator and opens EPOrderPayActivity with the returned order. Failures in either call go to an
 * ErrorConsumer built from uc.
 */
package com.welmebex.ep.viewmodel

import android.app.Application
import android.os.Bundle
import androidx.databinding.ObservableField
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

class EPExhbDetailViewModel(application: Application) : BaseViewModel(application) {
    var stockNum: ObservableField<String> = ObservableField("")
    /**
     * Nullable but set at construction; the safe calls below skip posting the result if it is ever
     * set to null.
     */
    var mDataEvent: MutableLiveData<Beans.ActivityDetailsInfo>? = MutableLiveData()

    fun getHomeActivityDetails(data: Beans.ActivityDetailsRequest) {
        addSubscribe(RetrofitClient.getInstance().create(getApplication(), ApiService::class.java).getPurchaseActivityDetail(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Beans.ActivityDetailsInfo> { mDataEvent?.value = it }, ErrorConsumer(uc)))
    }

    fun submitOrder(data: Beans.SubmitOrderRequest) {
        addSubscribe(RetrofitClient.getInstance().create(getApplication(), ApiService::class.java).submitAdvanceOrder(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Beans.SubmitOrderRequest> { order ->
                    dismissLoading()
                    val bundle = Bundle()
                    // The returned order is passed to the next screen as a Parcelable under the
                    // key "data".
                    bundle.putParcelable("data", order)
                    toActivity(EPOrderPayActivity::class.java, bundle)
                }, ErrorConsumer(uc)))
    }
}
