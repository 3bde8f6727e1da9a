/*
 * Drives a forgot-password screen: it checks the phone number, asks the server to send an SMS
 * code, then has the server verify the phone and code before opening EPFindSetPwdActivity with the
 * phone. getSmsCode and findPwdNext share the isGetSmsCode flag, so a successful SMS send must
 * happen before findPwdNext will verify anything. Network calls run on the io scheduler, deliver
 * results on the main thread, and pass failures to ErrorConsumer(uc).
 */
package com.welmebex.ep.viewmodel

import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableField
import com.welmebex.ep.bus.SingleLiveEvent
import com.welmebex.ep.net.api.ApiService
import com.welmebex.ep.net.client.RetrofitClient
import com.welmebex.ep.error.ErrorConsumer
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.activity.EPFindSetPwdActivity
import com.welmebex.ep.ui.base.BaseViewModel
import com.welmebex.ep.util.ToastUtil
import com.welmebex.ep.util.ValidateUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class EPForgetPwdViewModel constructor(application: Application) : BaseViewModel(application) {

    var phone: ObservableField<String> = ObservableField("") //手機號碼

    var verifyCode: ObservableField<String> = ObservableField("") //短信验证码

    var inviteCode: ObservableField<String> = ObservableField("") //邀請碼

    /**
     * Only getSmsCode's success callback sets this, to true; findPwdNext stops with a toast while
     * it is false.
     */
    private var isGetSmsCode = false // 是否获取验证码

    private var isCheck = true

    var uco: UIChangeObservable = UIChangeObservable()

    /**
     * The view observes event and receives true once an SMS send succeeds.
     */
    class UIChangeObservable {
        //验证码改变
        var event: SingleLiveEvent<Boolean>? = SingleLiveEvent()
    }


    //获取短信验证码
    fun getSmsCode() {
        // TextUtils.isEmpty is true for both null and "", so a cleared field is caught here before
        // toString is called.
        if (TextUtils.isEmpty(phone.get())) {
            ToastUtil.showCenteredToast(getApplication(), "请输入手机号")
            return
        }
        if (!ValidateUtils.isMobilePhone(phone.get().toString())) {
            ToastUtil.showCenteredToast(getApplication(), "手机号格式有误")
            return
        }

        // The success callback hides the loading indicator; on failure the error goes to
        // ErrorConsumer(uc) instead.
        showLoading()
        addSubscribe(RetrofitClient.getInstance()
            .create(getApplication(), ApiService::class.java)
            .sendForgetPasswordSms(Beans.ForgetPwdSms(phone.get().toString()))
            .subscribeOn(Schedulers.io()) //线程调度
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                dismissLoading()
                // Setting value needs the main thread, which
                // observeOn(AndroidSchedulers.mainThread()) provides.
                uco.event?.value = true
                isGetSmsCode = true

                ToastUtil.showCenteredToast(getApplication(), "验证码发送成功")

            }, ErrorConsumer(uc)))
    }

    // 验证短信
    private fun verifySmsForgetPwdSMS() {
        // Only findPwdNext calls this, after every input check has passed.
        showLoading()
        addSubscribe(
            RetrofitClient.getInstance()
                .create(getApplication(), ApiService::class.java)
                .verifyForgetPasswordSms(
                    Beans.VerifyForgetPasswordRequest(
                        phone.get().toString(),
                        verifyCode.get().toString()
                    )
                )
                .subscribeOn(Schedulers.io()) //线程调度
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    val bundle = Bundle()
                    // The next screen reads the phone number under the "phone" key.
                    bundle.putString("phone", phone.get())
                    toActivity(EPFindSetPwdActivity::class.java, bundle)
                    dismissLoading()
                }, ErrorConsumer(uc))
        )
    }

    /**
     * 找回密碼
     */
    fun findPwdNext(view: View) {
        if (TextUtils.isEmpty(phone.get())) {
            ToastUtil.showCenteredToast(getApplication(), "请输入手机号")
            return
        }
        if (!ValidateUtils.isMobilePhone(phone.get().toString())) {
            ToastUtil.showCenteredToast(getApplication(), "手机号格式有误")
            return
        }
        // The checks run in order (phone empty, phone format, SMS requested, code empty, code
        // format), and the first one that fails shows its toast and returns.
        if (!isGetSmsCode) {
            ToastUtil.showCenteredToast(getApplication(), "请先获取验证码")
            return
        }
        if (TextUtils.isEmpty(verifyCode.get())) {
            ToastUtil.showCenteredToast(getApplication(), "请输入短信验证码")
            return
        }
        // The code's format is checked with ValidateUtils.isPostCode.
        if (!ValidateUtils.isPostCode(verifyCode.get().toString())) {
            ToastUtil.showCenteredToast(getApplication(), "短信验证码格式有误")
            return
        }
        verifySmsForgetPwdSMS()
    }


}
