/*
 * RxJava error handler for requests started from a screen. accept hides the activity's loading
 * dialog and calls finishBase(false) on the fragment when one was given. It then turns the
 * throwable into text and shows it as a centred toast. HTTP errors go to handleApiError and
 * ApiException to handleBusinessError; both are open so subclasses can change the text, and any
 * other throwable goes to ErrorMessageParser. The chosen text stays in message, where subclasses
 * can read it after accept.
 */
package com.welmebex.ep.error

import android.text.TextUtils

import com.jakewharton.retrofit2.adapter.rxjava2.HttpException

import com.welmebex.ep.net.exception.ApiException
import com.welmebex.ep.ui.base.BaseActivity
import com.welmebex.ep.ui.base.BaseFragment
import com.welmebex.ep.util.ToastUtil

import common.framework.core.http.error.ErrorMessageParser
import app.util.Logger

import io.reactivex.functions.Consumer

import org.json.JSONObject

import retrofit2.Response

/**
 * 功能: 统一处理错误.
 */
open class ActivityErrorConsumer : Consumer<Throwable> {
    private val activity: BaseActivity
    private val fragment: BaseFragment?
    protected var message: String? = null

    /**
     * fragment defaults to null for screens that have no fragment to finish.
     */
    constructor(activity: BaseActivity, fragment: BaseFragment? = null) {
        this.activity = activity
        this.fragment = fragment
    }

    /**
     * Hook with an empty default body, called first in accept.
     */
    protected open fun onBeforeError() {
    }

    /**
     * Null or empty text is neither logged nor shown, so msg!! cannot fail.
     */
    protected fun showMessage(msg: String?) {
        if (!TextUtils.isEmpty(msg)) {
            Logger.error(String.format("Message: %s", msg))
            ToastUtil.showCenteredToast(activity.applicationContext, msg!!)
        }
    }

    @Throws(Exception::class)
    override fun accept(err: Throwable) {
        // Runs before the loading indicator is hidden, so a subclass acts before any screen state
        // changes.
        onBeforeError()
        // The argument false is passed through unchanged to hideLoadingDialog.
        activity.hideLoadingDialog(false)
        fragment?.finishBase(false)
        if (err is HttpException) {
            handleApiError(err)
        } else if (err is ApiException) {
            handleBusinessError(err)
        } else {
            message = ErrorMessageParser.parse(err, activity)
        }
        Logger.error(String.format("<-- exception %s", err.message))
        // These two messages are never shown as a toast, though message still holds them.
        if (message != "钱包账户冻结" && "tokenId失效" != message) {
            showMessage(message)
        }
    }

    /**
     * Every branch assigns message, so text from an earlier error never carries over. A failed
     * body parse leaves message null, and accept then shows nothing.
     */
    protected open fun handleApiError(err: HttpException) {
        val response = err.response()
        when (err.code()) {
            // Codes 1000, 400, 501 and 402 show the server's own "message" text; 404 and 500 show
            // fixed text.
            1000 -> message = parseErrorBody(response)
            400 -> message = parseErrorBody(response)
            404, 500 -> message = "网络繁忙,请稍后重试"
            501 -> message = parseErrorBody(response)
            402 -> message = parseErrorBody(response)
            else -> message = ErrorMessageParser.parse(err, activity)
        }
        Logger.error(String.format("<-- %s", err.code()))
    }

    protected open fun handleBusinessError(err: ApiException) {
        // This code shows a notice and starts a certificate download instead of the server text.
        if ("EQ0006015" == err.code) {
            message = "证书失效，重新下载中"
            // Only the download is started here. accept still shows the notice afterwards.
            activity.downloadPrivateKey()
        } else {
            message = err.message
        }

        Logger.error(String.format("<-- %s", err.code))
    }

    /**
     * Returns null when the body is absent, is not JSON or lacks a "message" field, since every
     * exception is caught.
     */
    private fun parseErrorBody(response: Response<*>): String? {
        var message: String? = null
        try {
            // string() consumes the error body, so it can be read only once per response.
            message = JSONObject(response.errorBody()?.string()).getString("message")
        } catch (e: Exception) {
            Logger.error(String.format("Message: %s", e.message))
        }

        return message
    }
}
