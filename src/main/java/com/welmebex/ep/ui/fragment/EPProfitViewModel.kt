package com.welmebex.ep.ui.fragment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welmebex.ep.net.api.ApiService
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.net.client.RetrofitClient
import com.welmebex.ep.error.ErrorConsumer
import com.welmebex.ep.ui.base.BaseViewModel
import f.a.e1.b
import f.a.x0.g_2

class EPProfitViewModel(application: Application) : BaseViewModel(application) {
    var mDataEvent: MutableLiveData<Beans.ProfitRecordBean>? = MutableLiveData()

    fun queryProfitRecord(data: Beans.RequestProfitRecord) {
        // Failures go to ErrorConsumer with uc, never to mDataEvent, so observers of mDataEvent
        // only ever receive successful records.
        addSubscribe(
            RetrofitClient.getInstance().create2(getApplication(), ApiService::class.java)
                .queryProfitRecords(data)
                .c(b.b())
                .a(f.a.s0.d.a.a())
                .b(object : g_2<Beans.ProfitRecordBean> {
                    override fun accept(bean: Beans.ProfitRecordBean) {
                        // mDataEvent is nullable; if it has been set to null, the result is
                        // dropped without notice.
                        mDataEvent?.value = bean
                    }
                }, ErrorConsumer(uc))
        )
    }
}
