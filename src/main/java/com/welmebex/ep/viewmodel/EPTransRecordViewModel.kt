/*
 * Fetches a transfer record list for a given request and publishes the response through mDataEvent
 * for observers. The request runs on the IO scheduler and the result comes back on the main
 * thread. Failures go to an ErrorConsumer built from uc.
 */
package com.welmebex.ep.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welmebex.ep.error.ErrorConsumer
import com.welmebex.ep.net.api.ApiService
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.net.client.RetrofitClient
import com.welmebex.ep.ui.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class EPTransRecordViewModel constructor(application: Application) : BaseViewModel(application) {

    var mDataEvent: MutableLiveData<Beans.PurchaseRecordInfo>? = MutableLiveData()

    fun getPurchaseRecordList(  data: Beans.PurchaseRecordRequest){
        addSubscribe(
            RetrofitClient.getInstance().create(  getApplication(),  ApiService::class.java)
                .getTransferRecordList(
                    data
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // setValue must run on the main thread, which observeOn guarantees; the
                        // safe call skips the update if mDataEvent was set to null.
                        mDataEvent?.setValue(it)
                    }, ErrorConsumer(uc)
                )
        )
    }
}
