package com.welmebex.ep.ui.fragment

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welmebex.ep.net.api.ApiService
import com.welmebex.ep.net.client.RetrofitClient
import com.welmebex.ep.error.ErrorConsumer
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.base.BaseViewModel
import f.a.e1.b
import f.a.s0.d.a
import f.a.x0.g_2

class EPOrderViewModel (application: Application) : BaseViewModel(application) {
    /**
     * Holds the latest page response; the fragment observes it to append or replace rows.
     */
    var mDataEvent: MutableLiveData<Beans.OrderListInfo>? = MutableLiveData()

    fun getOrderList(data: Beans.OrderListRequest) {
        val retrofit = RetrofitClient.getInstance().create2<ApiService>(getApplication<Application>(), ApiService::class.java)
        addSubscribe(
            retrofit.getOrderList(
                data
            ).c(b.b())
                .a(a.a())
                .b(g_2<Beans.OrderListInfo> { t ->
                    mDataEvent?.value = t
                }, ErrorConsumer(uc))
        )
    }

}
