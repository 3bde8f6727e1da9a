/*
 * View model that requests user base info from ApiService, publishes the response through
 * mDataEvent, and sends the user to EPLoginActivity on logout. getUserBaseInfo gets a Retrofit
 * service, runs the call through RxJava and registers the subscription with addSubscribe from
 * BaseViewModel. The UI observes mDataEvent for data and uc for errors. logoutRequest makes no
 * network call.
 */
package com.welmebex.ep.ui.fragment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welmebex.ep.net.api.ApiService
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.net.client.RetrofitClient
import com.welmebex.ep.error.ErrorConsumer
import com.welmebex.ep.ui.activity.EPLoginActivity
import com.welmebex.ep.ui.base.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class EPmineViewModel(application: Application): BaseViewModel(application){

    var mDataEvent: MutableLiveData<Beans.GetBaseInfoResult?>? = MutableLiveData()

    /**
     * 发送数据
     */
    fun getUserBaseInfo(){
        // The request runs on the IO scheduler and the result is delivered on the main thread,
        // where setting LiveData.value is allowed. Errors go to uc through
        // ErrorConsumer.
        addSubscribe(RetrofitClient.getInstance().create(getApplication(),ApiService::class.java)
            .getUserBaseInfo(
                Beans.IsEncryption())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Beans.GetBaseInfoResult> {
                override fun accept(result: Beans.GetBaseInfoResult) {
                    // The safe call means a result is dropped without notice if mDataEvent has
                    // been reassigned to null.
                    mDataEvent?.value = result
                }
            }, ErrorConsumer(uc)))

    }

    /**
     * 关闭弹窗并跳转到登录页
     */
    fun logoutRequest() {
            dismissLoading()
            toActivity( EPLoginActivity::class.java)
            dismissLoading()

    }

}
