/*
 * Drives the first step of resetting the trade password: an SMS code is requested for phoneNumber
 * and then verified before the edit screen opens. getSmsCode must succeed before toNext will go
 * further, because it is the only place that sets isGetSmsCode. toNext checks the phone, that flag
 * and the code's format, then hands off to verifySMS. Both requests run on the IO scheduler,
 * deliver on the main thread and send failures to ErrorConsumer(uc).
 */
package com.welmebex.ep.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.databinding.ObservableField
import com.welmebex.ep.bus.SingleLiveEvent
import com.welmebex.ep.net.api.ApiService
import com.welmebex.ep.net.client.RetrofitClient
import com.welmebex.ep.error.ErrorConsumer
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.activity.EPResetPayPwdEditActivity
import com.welmebex.ep.ui.base.BaseViewModel
import com.welmebex.ep.util.ToastUtil
import com.welmebex.ep.util.ValidateUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 重置密码
 */
class EPResetPayPwdViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Holds one-shot events for the view. smsSentEvent is set to true after the SMS request
     * succeeds, so the view can react to that send.
     */
    class UIChangeObservable {

        //短信发送成功事件
        var smsSentEvent: SingleLiveEvent<Boolean>? = SingleLiveEvent<Boolean>()

        var messageEvent: SingleLiveEvent<String>? = SingleLiveEvent<String>()

    }

    //是否已获取验证码
    private var isGetSmsCode = false
    //手机号
    var phone = ObservableField<String>("")
    //短信验证码
    var verifyCode = ObservableField<String>("")


    /**
     * Every phone check and the SMS request read this plain string, not the bound phone field. The
     * view has to assign it before calling getSmsCode or toNext.
     */
    var phoneNumber: String = ""
    //界面UC
    var uco = UIChangeObservable()

    /**
     * Validation stops at the first failure. For example, an empty string only shows "请输入手机号", and
     * a number that fails isMobilePhone only shows "手机号格式有误". No request is sent in either case.
     */
    fun getSmsCode() {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showCenteredToast(getApplication<Application>(), "请输入手机号")
            return
        }
        if (!ValidateUtils.isMobilePhone(phoneNumber)) {
            ToastUtil.showCenteredToast(getApplication<Application>(), "手机号格式有误")
            return
        }
        showLoading()
        addSubscribe(
            RetrofitClient.getInstance().create(
                getApplication<Application>(),
                ApiService::class.java
            )
                .getResetTradePasswordSms(Beans.ResetPayPwdGetSMSRequest(phoneNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Beans.GetSmsResult> {
                    dismissLoading()
                    uco.smsSentEvent?.value = true
                    ToastUtil.showCenteredToast(getApplication<Application>(), "验证码发送成功")
                    // This flag is set to true only here, after a successful send, and nothing in
                    // these files resets it. One successful send lets toNext proceed for the rest
                    // of this view model's life.
                    isGetSmsCode = true
                }, ErrorConsumer(uc))
        )
    }

    fun toNext() {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showCenteredToast(getApplication<Application>(), "请输入手机号")
            return
        }
        if (!ValidateUtils.isMobilePhone(phoneNumber)) {
            ToastUtil.showCenteredToast(getApplication<Application>(), "手机号格式有误")
            return
        }
        // If phoneNumber is valid but no SMS was sent yet, only "请先获取验证码" is shown. The code field
        // is not looked at.
        if (isGetSmsCode == false) {
            ToastUtil.showCenteredToast(getApplication<Application>(), "请先获取验证码")
            return
        }
        if (TextUtils.isEmpty(verifyCode.get())) {
            ToastUtil.showCenteredToast(getApplication<Application>(), "请输入短信验证码")
            return
        }
        // get() is non-null here because the emptiness check above has passed. The code must also
        // pass ValidateUtils.isPostCode.
        if (!ValidateUtils.isPostCode(verifyCode.get().toString())) {
            ToastUtil.showCenteredToast(getApplication<Application>(), "短信验证码格式有误")
            return
        }
        verifySMS()
    }

    /**
     * This repeats toNext's phone checks. The request carries only the verification code, and the
     * !! holds because toNext's only path here has already checked that the code is non-empty.
     */
    private fun verifySMS() {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.showCenteredToast(getApplication<Application>(), "请输入手机号")
            return
        }
        if (!ValidateUtils.isMobilePhone(phoneNumber)) {
            ToastUtil.showCenteredToast(getApplication<Application>(), "手机号格式有误")
            return
        }
        showLoading()
        addSubscribe(
            RetrofitClient.getInstance().create(
                getApplication<Application>(),
                ApiService::class.java
            ).verifyResetTradePasswordSms(Beans.ResetPayPwdVerifySMSRequest(verifyCode.get()!!))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Beans.GetSmsResult> {
                    dismissLoading()
                    // The edit activity opens only on a successful verification. Errors go to
                    // ErrorConsumer and do not navigate.
                    startActivity(EPResetPayPwdEditActivity::class.java)
                    dismissLoading()
                }, ErrorConsumer(uc))
        )
    }

}
