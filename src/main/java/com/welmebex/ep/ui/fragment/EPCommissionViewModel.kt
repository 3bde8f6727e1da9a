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
import java.util.ArrayList

class EPCommissionViewModel(application: Application) : BaseViewModel(application) {

    var mDataEvent: MutableLiveData<Beans.CommissionListInfo>? = MutableLiveData()
    var mSalesmanDataEvent: MutableLiveData<Beans.SalesmanCommissionListInfo>? = MutableLiveData()

    var list:ArrayList<String> = ArrayList()

    /**
     * Despite the name, this fetches the operator profit list and publishes it to
     * mSalesmanDataEvent, so observers of mDataEvent never see this result.
     */
    fun getMyProfitLists(data:Beans.CommissionListRequest) {
        addSubscribe(
            RetrofitClient
                .getInstance()
                .create2(getApplication(), ApiService::class.java)
                .getOperatorProfitList(
                    data
                )
                .c(b.b())
                .a(f.a.s0.d.a.a())
                .b(g_2<Beans.SalesmanCommissionListInfo> {
                    // LiveData.setValue may only be called on the main thread, so this callback
                    // must be delivered there.
                    mSalesmanDataEvent?.setValue(it)
                }, ErrorConsumer(uc))
        )
    }

    /**
     * Fetches the commission list and publishes it to mDataEvent.
     */
    fun getMyOperatorProfitList(data:Beans.CommissionListRequest) {
        addSubscribe(
            RetrofitClient
                .getInstance()
                .create2(getApplication(), ApiService::class.java)
                .getCommissionList(
                    data
                )
                .c(b.b())
                .a(f.a.s0.d.a.a())
                .b(g_2<Beans.CommissionListInfo> {
                    mDataEvent?.setValue(it)
                }, ErrorConsumer(uc))
        )

    }

}
