/*
 * View model behind user lists that loads consumer and operator lists with the same
 * Beans.RequestUserList and edits an operator's remark. Each method sends its request on the IO
 * scheduler, observes on the main thread and posts into its own LiveData, while all three share uc
 * for errors. The remark update always reports back the request object it was given, with its
 * remark emptied when the update did not succeed.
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
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 用户列表
 */
class UserListViewModel (application: Application): BaseViewModel(application){

    //消费者列表数据
    var mDataEvent: MutableLiveData<Beans.UserListBean?>? = MutableLiveData()

    //经营者列表数据
    val mOperatorDataEvent: MutableLiveData<Beans.OperatorUserBean?>? = MutableLiveData()

    //修改备注数据
    val mUpdateDataRemarkEvent: MutableLiveData<Beans.RequestUpdateRemark>? = MutableLiveData()

    /**
     * 获取消费者列表
     */
    fun getUserList(data : Beans.RequestUserList){
        addSubscribe( RetrofitClient.getInstance().create(getApplication(),ApiService::class.java).getUserList(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Beans.UserListBean> {
                override fun accept(result: Beans.UserListBean) {
                    mDataEvent?.value = result
                }
            }, ErrorConsumer(uc)))

    }


    /**
     * 获取经营者列表
     */
    fun getMyOperatorList(data : Beans.RequestUserList){
        // Errors share uc with getUserList.
        addSubscribe( RetrofitClient.getInstance().create(getApplication(),ApiService::class.java).getOperatorList(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Beans.OperatorUserBean> {
                override fun accept(result: Beans.OperatorUserBean) {
                    mOperatorDataEvent?.value = result
                }
            }, ErrorConsumer(uc)))

    }

    /**
     * 修改经营者备注
     */
    fun updateMyOperatorRemark(data : Beans.RequestUpdateRemark){
        // The caller's data object is changed and reposted, so the observer receives the same
        // instance that was sent.
        addSubscribe( RetrofitClient.getInstance().create(getApplication(),ApiService::class.java).updateOperatorRemark(data)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<Beans.UpdateRemark> {
                override fun accept(remark: Beans.UpdateRemark) {
                    // hasError is parsed with toBoolean, so only the text "true" in any case, such
                    // as "TRUE", marks a failure, and any other value is treated as success.
                    if(remark.hasError.toBoolean()){
                        //更新失败还原备注数据
                        data.remark = ""
                    }
                    mUpdateDataRemarkEvent?.value = data
                }
            }, object : ErrorConsumer(uc) {
                override fun onFailure() {
                    // Keeps the base error handling, then blanks the remark so a failed request
                    // and a server-reported error look the same to observers.
                    super.onFailure()
                    //更新失败还原备注数据
                    data.remark = ""
                    mUpdateDataRemarkEvent?.value = data
                }
            })
        )
    }



}
