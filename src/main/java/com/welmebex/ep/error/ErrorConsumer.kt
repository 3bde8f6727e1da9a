/*
 * Error handler for requests made from a view model. Instead of touching views, it signals the
 * page through UIChangeLiveData events and shows the toast with the application context. The
 * dismiss event fires first, before any message is chosen. The certificate download event fires
 * only for one business code. Code mapping and the two suppressed messages match
 * ActivityErrorConsumer.
 */
package com.welmebex.ep.error

import android.text.TextUtils

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import com.welmebex.ep.net.exception.ApiException
import com.welmebex.ep.ui.base.BaseViewModel
import com.welmebex.ep.util.AppContextHolder
import com.welmebex.ep.util.ToastUtil

import common.framework.core.http.error.ErrorMessageParser
import app.util.Logger

import io.reactivex.functions.Consumer

import org.json.JSONObject

/**
 * 功能: ViewModel 请求的统一错误处理，通过 uc 通知页面.
 */
open class ErrorConsumer(private val uc: BaseViewModel.UIChangeLiveData) : Consumer<Throwable> {
    protected var message: String? = null

    /**
     * 关闭加载框并结束刷新
     */
    open fun onFailure() {
        // The event may be null, in which case nothing is sent.
        uc.dismissDialogErrorEvent?.call()
    }

    @Throws(Exception::class)
    override fun accept(err: Throwable) {
        onFailure()
        val context = AppContextHolder.getAppContext()
        if (err is HttpException) {
            // Same code table as ActivityErrorConsumer.handleApiError, but fixed here rather than
            // open to subclasses.
            message = when (err.code()) {
                1000, 400, 402, 501 -> parseErrorBody(err)
                404, 500 -> "网络繁忙,请稍后重试"
                else -> ErrorMessageParser.parse(err, context)
            }
        } else if (err is ApiException) {
            if ("EQ0006015" == err.code) {
                message = "证书失效，重新下载中"
                uc.downloadPrivateKey?.call()
            } else {
                message = err.message
            }
        } else {
            message = ErrorMessageParser.parse(err, context)
        }
        Logger.error(String.format("<-- exception %s", err.message))
        // Null or empty text is skipped, which is what makes message!! below hold.
        if (!TextUtils.isEmpty(message) && message != "钱包账户冻结" && "tokenId失效" != message) {
            ToastUtil.showCenteredToast(context, message!!)
        }
    }

    private fun parseErrorBody(err: HttpException): String? {
        return try {
            // Any failure, including a missing body or a missing message key, yields null, so no
            // toast is shown.
            JSONObject(err.response().errorBody()?.string()).getString("message")
        } catch (e: Exception) {
            Logger.error(String.format("Message: %s", e.message))
            null
        }
    }
}
