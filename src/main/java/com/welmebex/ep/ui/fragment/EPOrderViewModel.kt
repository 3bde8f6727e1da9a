/*
 * Fetches one page of orders for the given request and publishes it to the fragment through
 * mDataEvent. The call runs on the IO scheduler and the value is set on the main thread, so
 * observers receive it there; errors go to ErrorConsumer with uc and leave mDataEvent unchanged.
 */
package com.welmebex.ep.ui.fragment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welmebex.ep.net.api.ApiService
import com.welmebex.ep.net.client.RetrofitClient
import com.welmebex.ep.error.ErrorConsumer
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class EPOrderViewModel (application: Application) : BaseViewModel(application) {
    var mDataEvent: MutableLiveData<Beans.OrderListInfo>? = MutableLiveData()

    fun getOrderList(data: Beans.OrderListRequest) {
        val retrofit = RetrofitClient.getInstance().create(getApplication<Application>(), ApiService::class.java)
        addSubscribe(
            retrofit.getOrderList(
                data
            ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Beans.OrderListInfo> {
                    mDataEvent?.value = it
                }, ErrorConsumer(uc))
        )
    }

}
