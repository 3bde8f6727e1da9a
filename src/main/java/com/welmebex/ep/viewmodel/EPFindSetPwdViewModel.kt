/*
 * Handles the set-new-password step of a forgotten-password flow. confirmSubmit runs the checks in
 * toNext, where the first failing check shows a centred toast and stops. Only when every check
 * passes does forgetPwdSubmit send the phone and both passwords. On success it shows a toast and
 * calls finishAllExceptLogin.
 */
package com.welmebex.ep.viewmodel

import android.app.Application
import android.text.TextUtils
import android.view.View
import androidx.databinding.ObservableField
import com.welmebex.ep.net.api.ApiService
import com.welmebex.ep.net.client.RetrofitClient
import com.welmebex.ep.error.ErrorConsumer
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.ui.base.BaseViewModel
import com.welmebex.ep.util.ActivityStackManager
import com.welmebex.ep.util.ToastUtil
import com.welmebex.ep.util.ValidateUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class EPFindSetPwdViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Must be set before submitting, because forgetPwdSubmit dereferences it with !!, which throws
     * if it is still null.
     */
    var phone: String? = null
    var pwd: ObservableField<String> = ObservableField<String>("")
    var confirmPwd: ObservableField<String> = ObservableField<String>("")

    fun confirmSubmit(view: View) {
        toNext()
    }

    // Validates both password fields before submitting the reset request
    private fun toNext() {
        if (ValidateUtils.isPasswordValid(pwd.get().toString()) != true) {
            ToastUtil.showCenteredToast(getApplication(), "登录密码格式有误")
            return
        }
        // Checked for emptiness before its format, so a blank confirmation gets its own prompt
        // instead of the format error.
        if (TextUtils.isEmpty(confirmPwd.get())) {
            ToastUtil.showCenteredToast(getApplication(), "请再次输入登录密码")
            return
        }
        if (ValidateUtils.isPasswordValid(confirmPwd.get().toString()) != true) {
            ToastUtil.showCenteredToast(getApplication(), "再次确认密码格式有误")
            return
        }
        // Exact, case-sensitive comparison: for example "abc123" and "ABC123" differ and stop the
        // submit.
        if (!confirmPwd.get().equals(pwd.get())) {
            ToastUtil.showCenteredToast(getApplication(), "两次密码输入不一致")
            return
        }
        forgetPwdSubmit()
    }

    private fun forgetPwdSubmit() {
        showLoading()
        addSubscribe(RetrofitClient.getInstance().create(getApplication(), ApiService::class.java)
                .submitForgetPassword(Beans.ForgetPasswordSubmitRequest(phone!!, pwd.get().toString(), confirmPwd.get().toString()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Beans.RootResponse> {
                    ToastUtil.showCenteredToast(getApplication(), "修改成功")
                    ActivityStackManager.getInstance().finishAllExceptLogin()
                }, ErrorConsumer(uc)))

    }
}
