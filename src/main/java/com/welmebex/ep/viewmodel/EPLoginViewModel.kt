/*
 * Drives sign-in: it checks the phone and password fields, logs in, then takes the view through a
 * permission step and a private-key step before it fetches the user's base info and opens the main
 * screen. The steps are linked by events. A successful login stores memberId in AppConfig and
 * raises permissionEvent, and onPermissionGranted raises generateCertEvent. The view then calls
 * onNoLocalKey or onLocalKeyFound, and both end in loadBaseInfo. State shared between these steps
 * lives in AppConfig, so memberId must be set by a login before the key download sends it.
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
import com.welmebex.ep.ui.activity.EPForgetPwdActivity
import com.welmebex.ep.ui.activity.EPMainActivity
import com.welmebex.ep.ui.activity.EPRegisterActivity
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
 * 登录
 */
class EPLoginViewModel(application: Application) : BaseViewModel(application) {

    //手机号
    var phone: ObservableField<String> = ObservableField("")
    //登录密码
    var pwd: ObservableField<String> = ObservableField("")

    /**
     * Both events only ever carry true; each is a signal to the view to run a step the view model
     * cannot run itself, not data.
     */
    val viewEvents = ViewEvents()

    class ViewEvents {
        //申请存储权限
        val permissionEvent = SingleLiveEvent<Boolean>()
        //生成本地证书
        val generateCertEvent = SingleLiveEvent<Boolean>()
    }

    fun onForgetPassword() {
        startActivity(EPForgetPwdActivity::class.java)
    }

    fun onRegister() {
        startActivity(EPRegisterActivity::class.java)
    }

    fun onLoginStart() {
        // The checks run in a fixed order and stop at the first failure, so only one toast shows;
        // for example, an empty phone never reaches the format check.
        if (TextUtils.isEmpty(phone.get())) {
            ToastUtil.showCenteredToast(getApplication(), "请输入手机号")
            return
        }
        if (!ValidateUtils.isMobilePhone(phone.get().toString())) {
            ToastUtil.showCenteredToast(getApplication(), "手机号格式有误")
            return
        }
        if (TextUtils.isEmpty(pwd.get())) {
            ToastUtil.showCenteredToast(getApplication(), "请输入登录密码")
            return
        }
        if (!ValidateUtils.isPasswordValid(pwd.get().toString())) {
            ToastUtil.showCenteredToast(getApplication(), "登录密码格式有误")
            return
        }
        showLoading()
        addSubscribe(RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
            .login(Beans.LoginRequest(phone.get().toString(), pwd.get().toString()))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Beans.LoginResult> {
                dismissLoading()
                // The member id goes into the key request and every signed body.
                AppConfig.memberId = it.memberId
                // The phone is saved only after a successful login, under the EHBPartnerPhone key
                // in the AppConfig.prefsFileName preferences.
                PrefsHelper.saveString(getApplication(), AppConfig.prefsFileName, "EHBPartnerPhone", phone.get())
                // Login stops here; the key step starts only when onPermissionGranted is called.
                viewEvents.permissionEvent.value = true
            }, ErrorConsumer(uc)))
    }

    fun onPermissionGranted() {
        viewEvents.generateCertEvent.value = true
    }

    // 本地无私钥，下载
    fun onNoLocalKey() {
        showLoading()
        addSubscribe(RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
            .getMemberPfx(Beans.GenerateCert(AppConfig.deviceNo, AppConfig.memberId))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Beans.GenerateCertResult> {
                // The key arrives Base64-encoded. It is decoded and written to
                // AppConfig.storePath, then read back through CertKeyReader, so the write must
                // finish before the read on the next line.
                FileWriteUtils.writeBytesToFile(AppConfig.storePath, Base64.decode(it.privateKey))
                AppConfig.privateKey = CertKeyReader.readPrivateKey(AppConfig.storePath)
                // Loading stays on here because loadBaseInfo dismisses it when the base info
                // arrives.
                loadBaseInfo()
            }, ErrorConsumer(uc)))
    }

    fun onLocalKeyFound() {
        // It shows loading itself because loadBaseInfo only dismisses it and never shows it.
        showLoading()
        loadBaseInfo()
    }

    private fun loadBaseInfo() {
        // The caller must show loading first. On success the base info is cached in
        // AppConfig.baseInfo before the main screen starts, and then this screen finishes.
        addSubscribe(RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
            .getUserBaseInfo(Beans.IsEncryption())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<Beans.GetBaseInfoResult> {
                dismissLoading()
                AppConfig.baseInfo = it
                startActivity(EPMainActivity::class.java)
                finish()
            }, ErrorConsumer(uc)))
    }
}
