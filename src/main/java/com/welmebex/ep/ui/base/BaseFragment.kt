/*
 * Gives screen fragments shared plumbing: a loading dialog, an optional SmartRefreshLayout that is
 * closed out after requests, toasts, navigation and click throttling. Request failures enter
 * through errorAccept. It closes the dialog and refresh state, writes a user message into the
 * shared mMsg field based on the exception type, and then shows it. One API error code instead
 * starts a certificate re-download that rewrites the stored private key. The dialog exists only
 * after onActivityCreated, so show or hide calls made before then do nothing.
 */
package com.welmebex.ep.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.jakewharton.rxbinding3.view.clicks
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import com.welmebex.ep.R
import com.welmebex.ep.config.AppConfig
import com.welmebex.ep.net.api.ApiService
import com.welmebex.ep.net.bean.Beans
import com.welmebex.ep.net.client.RetrofitClient
import com.welmebex.ep.error.ActivityErrorConsumer
import com.welmebex.ep.net.exception.ApiException
import app.codec.Base64
import com.welmebex.ep.ui.view.dialog.LoadingDialog
import com.welmebex.ep.util.CertKeyReader
import com.welmebex.ep.util.FileWriteUtils
import com.welmebex.ep.util.ToastUtil
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import app.util.Logger
import common.framework.core.http.error.ErrorMessageParser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import retrofit2.Response

abstract class BaseFragment : Fragment() {

    private var mDialog: LoadingDialog? = null

    /**
     * 上下拉刷新
     */
    private var smartRefreshLayout: SmartRefreshLayout? = null

    /**
     * Subclasses register their refresh layout here; while it stays null, finishBase and onDestroy
     * skip all refresh handling.
     */
    fun setSmartRefreshLayout(layout: SmartRefreshLayout?) {
        smartRefreshLayout = layout
    }

    lateinit var mActivity: Activity

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mDialog = LoadingDialog(context)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Listeners are cleared so the layout keeps no callbacks into this destroyed fragment.
        smartRefreshLayout?.let {
            it.setOnRefreshListener(null)
            it.setOnLoadMoreListener(null)
        }
        // Unregistering only when registered lets subclasses that never register with EventBus
        // share this teardown.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The host context must be an Activity, or this cast throws during attach.
        mActivity = context as Activity

        mContext = context

    }

    fun showLoadingDialog() {
        mDialog?.let {
            if (!it.isShowing) {
                it.show()
            }
        }
    }

    /**
     * Holds the runtime subclass's simple name, not BaseFragment.
     */
    val TAG: String = javaClass.simpleName

    fun hideLoadingDialog() {
        mDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        // Hiding the dialog also ends any running refresh or load-more as failed.
        finishBase(false)
    }

    private var mMsg: String? = null

    /**
     * A null or empty message is neither logged nor toasted.
     */
    private fun showMsg(msg: String?) {
        if (!TextUtils.isEmpty(msg)) {
            Logger.error(String.format("Message: %s", msg))
            ToastUtil.showCenteredToast(context!!, msg!!)
        }
    }

    var mContext: Context? = null

    /**
     * If the layout is Refreshing, finishRefresh is called; if Loading, finishLoadMore is called;
     * in any other state nothing happens.
     */
    fun finishBase(isSuccess: Boolean){
        smartRefreshLayout?.let {
            when {
                it.state == RefreshState.Refreshing -> {
                    finishBaseRefresh(isSuccess)
                }
                it.state == RefreshState.Loading -> {
                    finishBaseLoadMore(isSuccess)
                }
            }
        }
    }

    private fun finishBaseLoadMore(isSuccess: Boolean) {
        smartRefreshLayout?.finishLoadMore(isSuccess)
    }

    private fun finishBaseRefresh(isSuccess: Boolean) {
        smartRefreshLayout?.finishRefresh(isSuccess)
    }

    fun errorAccept(e: Throwable) {
        hideLoadingDialog()

        finishBase(false)

        // Every branch overwrites mMsg, so a message left over from an earlier failure is never
        // shown again.
        if (e is HttpException) {
            handleHttpException(e)
        } else if (e is ApiException) {
            handleResultException(e)
        } else {
            mMsg = ErrorMessageParser.parse(e, context!!)
        }
        Logger.error(String.format("<-- exception %s", e.message))
        showMsg(mMsg)
    }

    private fun handleResultException(err: ApiException) {
        // Only this one code starts the key download; any other ApiException shows its own
        // message.
        when (err.code) {
            "EQ0006015" -> {
                mMsg = "证书失效，重新下载中"
                downloadPrivateKey()
            }
            else -> mMsg = err.message
        }
        Logger.error(String.format("<-- %s", err.code))
    }

    private fun downloadPrivateKey() {
        // This cast requires the host to be a BaseActivity, whose loading dialog is used instead
        // of this fragment's.
        val activity = activity as BaseActivity
        activity.showLoadingDialog()
        val apiService = RetrofitClient.getInstance().create(context!!, ApiService::class.java)

        apiService.getMemberPfx(Beans.GenerateCert(AppConfig.deviceNo, AppConfig.memberId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Beans.GenerateCertResult> {
                    activity.dismissLoading()
                    // The base64 key from the response is decoded and written to storePath.
                    // AppConfig.privateKey is then reloaded from that file, so later requests use
                    // the new key.
                    FileWriteUtils.writeBytesToFile(AppConfig.storePath, Base64.decode(it.privateKey))

                    AppConfig.privateKey = CertKeyReader.readPrivateKey(AppConfig.storePath)
                    ToastUtil.showCenteredToast(context!!, "证书重新下载完毕，请重试")
                }, ActivityErrorConsumer(activity))
    }

    private fun handleHttpException(err: HttpException) {
        val response = err.response()

        // The 1000, 501, 402 and 400 codes show the server's message, 404 and 500 show a fixed
        // busy text, and any other code falls back to ErrorMessageParser.
        when (err.code()) {
            1000 -> {
                mMsg = getMessage(response)
            }
            501 -> {
                mMsg = getMessage(response)
            }
            404 -> {
                mMsg = "网络繁忙,请稍后重试"
            }
            402 -> {
                mMsg = getMessage(response)
            }
            400 -> {
                mMsg = getMessage(response)
            }
            500 -> {
                mMsg = "网络繁忙,请稍后重试"
            }
            else -> {
                mMsg = ErrorMessageParser.parse(err, context!!)
            }
        }
    }

    /**
     * Reads the error body's "message" field; for example, {"message":"x"} returns "x". An absent
     * body or non-JSON text throws inside the try, is logged, and returns null, which showMsg then
     * ignores.
     */
    private fun getMessage(response: Response<*>): String? {
        var message: String? = null
        try {
            val errorBody = response.errorBody()?.string()

            message = JSONObject(errorBody).getString("message")

        } catch (e: Exception) {
            Logger.error(String.format("Message: %s", e.message))
        }

        return message

    }

    /**
     * Lets the caller mark the refresh or load-more as successful, unlike the no-argument
     * overload, which always reports failure.
     */
    fun hideLoadingDialog(isSuccess: Boolean) {
        mDialog?.let {
            if (it.isShowing) {
                it.dismiss()
            }
        }

        finishBase(isSuccess)
    }

    fun showToast(msg: String) {
        if (mContext != null) {
            ToastUtil.showCenteredToast(mContext!!, msg)
        }
    }

    @JvmOverloads
    fun toActivity(clazz: Class<*>, bundle: Bundle? = null) {

        val intent = Intent(context, clazz)

        bundle?.let {
            intent.putExtras(it)
        }
        toActivity(intent)
    }

    /**
     * Does nothing when the fragment has no context, for example after it is detached.
     */
    fun toActivity(intent: Intent) {
        context?.let {
            it.startActivity(intent)
        }
    }

    /**
     * The adapter must be a BaseQuickAdapter, or the cast throws; a null adapter is ignored. A
     * null msg keeps the layout's own tip text.
     */
    fun setRecyclerViewNullLayout(adapter: Any?, msg: String?) {
        if (adapter != null) {
            val nullLayout = LayoutInflater.from(mContext).inflate(R.layout.null_show_layout, null, false)
            if (msg != null) {
                nullLayout.findViewById<TextView>(R.id.null_show_tip)?.apply {
                    text = msg
                }
            }
            (adapter as BaseQuickAdapter<*, *>).setEmptyView(nullLayout)
        }
    }

    fun showToast(id: Int) {
        if (mContext != null) {
            ToastUtil.showCenteredToast(mContext!!, (getString(id)))
        }
    }

    /**
     * throttleFirst passes the first click and drops any further clicks until 500 ms have passed.
     */
    fun setOnAvoidDoubleClickListener(view: View, clickListenerOn: View.OnClickListener) {
        // Ignore repeated clicks within 500 ms
        view.clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe { clickListenerOn.onClick(null) }
    }

    fun loge(str: String) {
        // no-op
    }
}
