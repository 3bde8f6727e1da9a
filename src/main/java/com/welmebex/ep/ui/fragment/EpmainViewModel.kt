/*
 * View model that loads home page data with an IsEncryption request body and publishes the
 * Beans.HomeDataInfo result in mDataEvent. The call is fetched on the IO scheduler, observed on
 * the main thread and tracked with addSubscribe, and failures are routed to uc by ErrorConsumer.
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

class EpmainViewModel (application: Application): BaseViewModel(application){

    var mDataEvent: MutableLiveData<Beans.HomeDataInfo?>? = MutableLiveData()

    /**
     * 发送数据
     */
    fun getHomeData(){
        // Calling getHomeData again simply starts another request; earlier ones are not cancelled
        // here.
        addSubscribe( RetrofitClient.getInstance().create(getApplication(),ApiService::class.java).getHomeData(Beans.IsEncryption())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Beans.HomeDataInfo> {
                override fun accept(result: Beans.HomeDataInfo) {
                    // Only a success sets mDataEvent; errors go to uc instead.
                    mDataEvent?.value = result
                }
            }, ErrorConsumer(uc)))

    }

}
