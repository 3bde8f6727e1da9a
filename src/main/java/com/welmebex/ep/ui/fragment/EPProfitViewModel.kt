/*
 * Fetches profit records for a screen and hands each result to observers through mDataEvent.
 * queryProfitRecord builds an ApiService from RetrofitClient, runs the call on the IO scheduler
 * and delivers the result on the main thread.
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
import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.Consumer

class EPProfitViewModel(application: Application) : BaseViewModel(application) {
    var mDataEvent: MutableLiveData<Beans.ProfitRecordBean>? = MutableLiveData()

    fun queryProfitRecord(data: Beans.RequestProfitRecord) {
        // The subscription is handed to addSubscribe from BaseViewModel. A failure goes to
        // ErrorConsumer built with uc, so mDataEvent keeps its previous value.
        addSubscribe(
            RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
                .queryProfitRecords(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<Beans.ProfitRecordBean> {
                    override fun accept(bean: Beans.ProfitRecordBean) {
                        // This runs on the main thread because of observeOn, so value can be set
                        // directly; setting it from a background thread would throw.
                        mDataEvent?.value = bean
                    }
                }, ErrorConsumer(uc))
        )
    }
}
