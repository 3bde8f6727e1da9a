/*
 * Loads two kinds of commission list from the server and hands each result to its own LiveData.
 * Both fetch methods build the API through RetrofitClient, run the call on the RxJava io scheduler
 * and deliver the result on the Android main thread. Each subscription is passed to addSubscribe.
 * Failures go to an ErrorConsumer built from uc instead of reaching either LiveData.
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
import java.util.ArrayList

class EPCommissionViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Nullable and reassignable: both fetch methods post through a safe call, so if a caller sets
     * either field to null, later results are dropped without error.
     */
    var mDataEvent: MutableLiveData<Beans.CommissionListInfo>? = MutableLiveData()
    var mSalesmanDataEvent: MutableLiveData<Beans.SalesmanCommissionListInfo>? = MutableLiveData()

    var list:ArrayList<String> = ArrayList()

    /**
     * Fetches the operator profit list and publishes it to mSalesmanDataEvent, so observers of
     * mDataEvent never see this result.
     */
    fun getOperatorProfitList(data:Beans.CommissionListRequest) {
        addSubscribe(
            RetrofitClient
                .getInstance()
                .create(getApplication(), ApiService::class.java)
                .getOperatorProfitList(
                    data
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Beans.SalesmanCommissionListInfo> {
                    mSalesmanDataEvent?.setValue(it)
                }, ErrorConsumer(uc))
        )
    }

    /**
     * Same pipeline as getOperatorProfitList, but the response type is CommissionListInfo and it
     * is published to mDataEvent.
     */
    fun getCommissionList(data:Beans.CommissionListRequest) {
        addSubscribe(
            RetrofitClient
                .getInstance()
                .create(getApplication(), ApiService::class.java)
                .getCommissionList(
                    data
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Beans.CommissionListInfo> {
                    // setValue is allowed here only because observeOn moved delivery to the main
                    // thread; called off the main thread, it would throw.
                    mDataEvent?.setValue(it)
                }, ErrorConsumer(uc))
        )

    }

}
