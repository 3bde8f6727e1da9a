/*
 * Loads account history records and exposes them to the screen. A call to loadAccountHistory
 * queries the API on an IO thread and posts the result to info on the main thread. Failures go to
 * ErrorConsumer with the shared uc.
 */
package com.welmebex.ep.ui.fragment

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmebex.ep.error.ErrorConsumer
import com.welmebex.ep.net.api.ApiService
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.net.client.RetrofitClient
import com.welmebex.ep.ui.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 账户明细
 */
class EPAccountHistoryViewModel(application: Application) : BaseViewModel(application) {

    private val info = MutableLiveData<Beans.AccountHistoryListInfo>()

    /**
     * Exposed as read-only LiveData, so only this view model writes the value.
     */
    fun getAccountHistoryInfo(): LiveData<Beans.AccountHistoryListInfo> = info

    fun loadAccountHistory(request: Beans.AccountHistoryRequest) {
        addSubscribe(
            RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
                .queryAccountRecords(request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    info.value = it
                }, ErrorConsumer(uc))
        )
    }
}
