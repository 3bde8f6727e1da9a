/*
 * Loads the user's sub-partner list and publishes it. requestPartner queries on an IO thread and
 * sets partnerList on the main thread. Errors go to ErrorConsumer with uc, and addSubscribe keeps
 * the subscription.
 */
package com.welmebex.ep.ui.fragment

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
 * 我的合伙人
 */
class EPPartnerViewModel(application: Application) : BaseViewModel(application) {

    private val partnerList = MutableLiveData<Beans.PartnerListBean>()

    /**
     * Returns the mutable holder itself, so callers can also write to it.
     */
    fun getPartnerList(): MutableLiveData<Beans.PartnerListBean> = partnerList

    fun requestPartner(request: Beans.RequestPartner) {
        addSubscribe(
            RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
                .getSubPartnerList(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ partnerList.value = it }, ErrorConsumer(uc))
        )
    }
}
