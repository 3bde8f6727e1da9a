/*
 * Fetches one page of withdrawal records for a request the view builds and publishes the reply as
 * LiveData.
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

/**
 * 提现记录
 */
class EPWithDrawRecordViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Each reply replaces the value rather than adding to it, so joining pages is left to the
     * observer.
     */
    private val withDrawInfo = MutableLiveData<Beans.WithdrawInfo>()

    /**
     * Typed as nullable, but it always returns the same instance.
     */
    fun getWithDrawInfo(): MutableLiveData<Beans.WithdrawInfo>? = withDrawInfo

    /**
     * 按月份分页查询提现记录
     */
    fun getWithDrawRecord(request: Beans.WithdrawRequest) {
        // No loading state is shown or dismissed here, unlike the card list.
        addSubscribe(
            RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
                .getWithdrawList(request)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    withDrawInfo.value = it
                }, ErrorConsumer(uc))
        )
    }
}
