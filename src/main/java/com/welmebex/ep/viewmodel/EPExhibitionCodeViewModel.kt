/*
 * Fetches the expand business code list for a request through ApiService, running the call on the
 * IO scheduler and posting the result to mDataEvent on the main thread; the subscription is
 * tracked by addSubscribe and errors are handled by an ErrorConsumer built from uc.
 */
package com.welmebex.ep.viewmodel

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

class EPExhibitionCodeViewModel(application: Application) : BaseViewModel(application) {
    var mDataEvent: MutableLiveData<Beans.ExpandBusinessCodeList>? = MutableLiveData()

    fun getExpandBusinessCodeList(data: Beans.ExpandBusinessCodeListRequest) {
        addSubscribe(RetrofitClient.getInstance().create(getApplication(), ApiService::class.java).getExpandBusinessCodes(data)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Beans.ExpandBusinessCodeList> { mDataEvent?.value = it }, ErrorConsumer(uc)))
    }
}
