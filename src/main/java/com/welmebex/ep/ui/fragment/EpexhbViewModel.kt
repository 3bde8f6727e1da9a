/*
 * View model that loads a page of purchase activities for the given Beans.RequestPageBean and
 * hands the Beans.ActivityListInfo to observers via mDataEvent. The request runs on the IO
 * scheduler and its result lands on the main thread, with errors sent to uc through ErrorConsumer.
 */
package com.welmebex.ep.ui.fragment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welmebex.ep.net.api.ApiService
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.net.client.RetrofitClient
import com.welmebex.ep.error.ErrorConsumer
import com.welmebex.ep.ui.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class EpexhbViewModel (application: Application): BaseViewModel(application){

    var mDataEvent: MutableLiveData<Beans.ActivityListInfo?>? = MutableLiveData()

    /**
     * 发送数据
     */
    fun getMyActivityList(data : Beans.RequestPageBean){
        // Each call starts its own request, so with overlapping calls mDataEvent ends up holding
        // whichever response arrives last.
        addSubscribe( RetrofitClient.getInstance().create(getApplication(),ApiService::class.java)
            .getPurchaseActivityList(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Beans.ActivityListInfo> {
                override fun accept(result: Beans.ActivityListInfo) {
                    // Failures never update mDataEvent; they go to uc.
                    mDataEvent?.value = result
                }
            }, ErrorConsumer(uc)))

    }

}
