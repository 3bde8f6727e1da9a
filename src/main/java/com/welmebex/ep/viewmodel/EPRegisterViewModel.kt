/*
 * Runs sign-up in stages. sendSmsCode requests an SMS code for a valid phone, toNext checks the
 * whole form and raises permissionEvent, and submitRegistration sends the form. A successful
 * registration stores memberId in AppConfig, saves the phone and raises certEvent. getCert then
 * downloads the member key with that memberId and stores it, and checkCert ends the screen. Moving
 * from one stage to the next depends on the view calling the next method when each event fires.
 */
package com.welmebex.ep.viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.databinding.ObservableField
import app.codec.Base64
import com.welmebex.ep.bus.SingleLiveEvent
import com.welmebex.ep.config.AppConfig
import com.welmebex.ep.error.ErrorConsumer
import com.welmebex.ep.net.api.ApiService
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.net.client.RetrofitClient
import com.welmebex.ep.ui.base.BaseViewModel
import com.welmebex.ep.util.CertKeyReader
import com.welmebex.ep.util.FileWriteUtils
import com.welmebex.ep.util.PrefsHelper
import com.welmebex.ep.util.ToastUtil
import com.welmebex.ep.util.ValidateUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 注册
 */
class EPRegisterViewModel(application: Application) : BaseViewModel(application) {

    var phone: ObservableField<String> = ObservableField("") //手机号
    var verifyCode: ObservableField<String> = ObservableField("") //短信验证码
    var pwd: ObservableField<String> = ObservableField("") //登录密码
    var confirmPwd: ObservableField<String> = ObservableField("") //确认密码
    var inviteCode: ObservableField<String> = ObservableField("") //邀请码

    //是否同意协议
    var agree = false

    //是否已获取验证码
    private var isGetSmsCode = false

    var uco = UIChangeObservable()

    class UIChangeObservable {
        val permissionEvent = SingleLiveEvent<Boolean>()
        val certEvent = SingleLiveEvent<Boolean>()
        val smsSentEvent = SingleLiveEvent<Boolean>()
    }

    /**
     * These accessors return the same ObservableField instances as the public properties, so a
     * write through either one is seen by both.
     */
    fun phoneField() = phone
    fun verifyCodeField() = verifyCode
    fun passwordField() = pwd
    fun confirmPasswordField() = confirmPwd
    fun accountField() = inviteCode

    /**
     * Used by both sendSmsCode and toNext. It shows the first failing message and returns false,
     * so a caller only needs to return.
     */
    private fun checkPhone(): Boolean {
        if (TextUtils.isEmpty(phone.get())) {
            ToastUtil.showCenteredToast(getApplication(), "请输入手机号")
            return false
        }
        if (!ValidateUtils.isMobilePhone(phone.get().toString())) {
            ToastUtil.showCenteredToast(getApplication(), "手机号格式有误")
            return false
        }
        return true
    }

    //获取短信验证码
    fun sendSmsCode() {
        if (!checkPhone()) return
        showLoading()
        addSubscribe(RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
            .getRegistrationSms(Beans.RegisterSmsRequest(phone.get().toString()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Beans.GetSmsResult> {
                dismissLoading()
                uco.smsSentEvent.value = true
                // Set only after a successful send. toNext refuses to continue until then, and
                // nothing in this class clears it again.
                isGetSmsCode = true
                ToastUtil.showCenteredToast(getApplication(), "验证码发送成功")
            }, ErrorConsumer(uc)))
    }

    fun toNext() {
        if (!checkPhone()) return
        if (!isGetSmsCode) {
            ToastUtil.showCenteredToast(getApplication(), "请先获取验证码")
            return
        }
        if (TextUtils.isEmpty(verifyCode.get())) {
            ToastUtil.showCenteredToast(getApplication(), "请输入短信验证码")
            return
        }
        if (!ValidateUtils.isPostCode(verifyCode.get().toString())) {
            ToastUtil.showCenteredToast(getApplication(), "短信验证码格式有误")
            return
        }
        // The password format is checked once here. confirmPwd only has to equal pwd, so it gets
        // no format check of its own.
        if (!ValidateUtils.isPasswordValid(pwd.get().toString())) {
            ToastUtil.showCenteredToast(getApplication(), "登录密码格式有误")
            return
        }
        if (pwd.get() != confirmPwd.get()) {
            ToastUtil.showCenteredToast(getApplication(), "两次密码输入不一致")
            return
        }
        if (!agree) {
            ToastUtil.showCenteredToast(getApplication(), "请先阅读并同意协议")
            return
        }
        // All checks have passed, but the request is not sent here; it waits for
        // submitRegistration.
        uco.permissionEvent.value = true
    }

    // 权限通过后提交注册
    fun submitRegistration() {
        showLoading()
        // Sends every field, including confirmPwd and inviteCode, which may still be empty.
        // Nothing is checked again here, so this relies on toNext having passed first.
        addSubscribe(RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
            .submitRegistration(Beans.RegisterRequest(phone.get().toString(), verifyCode.get().toString(),
                pwd.get().toString(), confirmPwd.get().toString(), inviteCode.get().toString()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Beans.RegisterResult> {
                dismissLoading()
                // This is stored before certEvent fires because getCert sends AppConfig.memberId
                // together with AppConfig.deviceNo.
                AppConfig.memberId = it.memberId
                PrefsHelper.saveString(getApplication(), AppConfig.prefsFileName, "EHBPartnerPhone", phone.get())
                uco.certEvent.value = true
            }, ErrorConsumer(uc)))
    }

    // 本地无私钥，下载
    fun getCert() {
        showLoading()
        addSubscribe(RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
            .getMemberPfx(Beans.GenerateCert(AppConfig.deviceNo, AppConfig.memberId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Beans.GenerateCertResult> {
                // Loading is dismissed before the key is stored, since what follows (file write,
                // key read, checkCert) makes no further request.
                dismissLoading()
                // The decoded key bytes are written to storePath first and then read back into
                // AppConfig.privateKey; the order matters.
                FileWriteUtils.writeBytesToFile(AppConfig.storePath, Base64.decode(it.privateKey))
                AppConfig.privateKey = CertKeyReader.readPrivateKey(AppConfig.storePath)
                checkCert()
            }, ErrorConsumer(uc)))
    }

    // 注册完成，回到登录
    fun checkCert() {
        // Makes no check of its own. In this class it is reached only from getCert, and it only
        // shows the success toast and finishes.
        ToastUtil.showCenteredToast(getApplication(), "注册成功")
        finish()
    }
}
