/*
 * Reads and updates activity purchase prices for either the user's own configuration or a
 * partner's, choosing the endpoint by myConfiguration. Loads post to mDataEvent and updates post
 * to mUpdateSuccessEvent, both on the main thread. Errors go to ErrorConsumer with uc.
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
 * 采购配置：我的（config）或合伙人的（sub）活动采购价
 */
class EPPurchasingViewModel(application: Application) : BaseViewModel(application) {
    var mDataEvent: MutableLiveData<Beans.ActivityListBean>? = MutableLiveData()
    var mUpdateSuccessEvent: MutableLiveData<Beans.ActivityListBean>? = MutableLiveData()

    /**
     * Builds a service through RetrofitClient on every call.
     */
    private fun api() = RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)

    fun getActivityList(myConfiguration: Boolean, request: Beans.ProcurementRequest) {
        addSubscribe(
            (if (myConfiguration) api().getConfigActivityList(request) else api().getSubActivityList(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mDataEvent?.value = it }, ErrorConsumer(uc))
        )
    }

    fun updateProcurement(myConfiguration: Boolean, request: Beans.ProcurementRequest) {
        addSubscribe(
            (if (myConfiguration) api().getConfigActivityProcurementSettings(request) else api().getSubActivityProcurementSettings(request))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mUpdateSuccessEvent?.value = it }, ErrorConsumer(uc))
        )
    }
}
