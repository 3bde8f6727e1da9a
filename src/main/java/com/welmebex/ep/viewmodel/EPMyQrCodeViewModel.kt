/*
 * Fetches information for downloading the user's QR code and publishes it through mDataEvent for
 * the view to observe. The request body is a new Beans.IsEncryption, the network call runs on the
 * io scheduler, and errors go to ErrorConsumer(uc).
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

class EPMyQrCodeViewModel constructor(application: Application) : BaseViewModel(application) {

    var mDataEvent: MutableLiveData<Beans.QrCodeDownloadUrlInfo>? = MutableLiveData()


    /**
     * 我的二維碼
     */
    fun getQrCodeDownloadUrl() {

        // No loading indicator is shown or hidden around this request.
        addSubscribe(
            RetrofitClient.getInstance()
                .create(getApplication(), ApiService::class.java)
                .getQrCodeDownloadUrl(Beans.IsEncryption())
                .subscribeOn(Schedulers.io()) //线程调度
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // This runs on the main thread because of observeOn, so setting value directly
                    // is allowed.
                    mDataEvent?.value = it
                }, ErrorConsumer(uc))
        )
    }


}
