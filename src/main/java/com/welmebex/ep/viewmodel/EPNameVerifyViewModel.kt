/*
 * Collects a real-name submission (name, ID number and the two uploaded image paths) and sends it
 * through registerUser. On success it shows a toast, opens the main screen and finishes. The image
 * paths are plain fields that the view sets through the two update methods before it submits.
 */
package com.welmebex.ep.viewmodel

import android.app.Application
import androidx.databinding.ObservableField
import com.welmebex.ep.error.ErrorConsumer
import com.welmebex.ep.net.api.ApiService
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.net.client.RetrofitClient
import com.welmebex.ep.ui.activity.EPMainActivity
import com.welmebex.ep.ui.base.BaseViewModel
import com.welmebex.ep.util.ToastUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 实名认证
 */
class EPNameVerifyViewModel(application: Application) : BaseViewModel(application) {
    //姓名
    var name = ObservableField<String>("")
    //身份证号
    var idCardNo = ObservableField<String>("")
    //身份证正反面上传后的地址
    private var frontImgPath = ""
    private var backImgPath = ""

    fun updateFrontImgPath(path: String) {
        frontImgPath = path
    }

    fun updateBackImgPath(path: String) {
        backImgPath = path
    }

    /**
     * 提交实名信息
     */
    fun submitNameVerify() {
        showLoading()
        // The name is trimmed but idCardNo is sent as typed. Both use !!, which throws if the
        // field holds null. An image path that was never updated is sent with its initial value,
        // and nothing is checked before the request.
        addSubscribe(RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
            .registerUser(Beans.NameVerifyRequest(name.get()!!.trim(), idCardNo.get()!!, frontImgPath, backImgPath))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Beans.RegisterResult> {
                dismissLoading()
                ToastUtil.showCenteredToast(getApplication(), "认证成功")
                startActivity(EPMainActivity::class.java)
                finish()
            }, ErrorConsumer(uc)))
    }
}
