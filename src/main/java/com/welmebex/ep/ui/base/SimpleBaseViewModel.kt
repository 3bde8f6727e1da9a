/*
 * Gives plain view models shared helpers: JSON request bodies built with one Gson instance, error
 * logging under the subclass's name, centered toasts, and starting activities. Both toActivity
 * forms end in the same single startActivity call.
 */
package com.welmebex.ep.ui.base

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.welmebex.ep.util.ToastUtil
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody

/**
 * ViewModel基础类
 */
open class SimpleBaseViewModel : ViewModel() {

    /**
     * One Gson per view model, reused for every request body.
     */
    var mGson = Gson()

    /**
     * Uses the runtime class name, so each subclass logs under its own tag.
     */
    val TAG: String = this.javaClass.simpleName

    /**
     * 创建请求参数体
     */
    fun createBody(bean:Any?): RequestBody {
        // The media type tells the server the body is UTF-8 encoded JSON.
        val JSON: MediaType = "application/json; charset=utf-8".toMediaType()
        // Gson writes a null bean as the literal body null.
        return RequestBody.create(JSON, mGson.toJson(bean))
    }

    /**
     * 打印错误信息
     */
    fun loge(str:String) {
        Log.e(TAG, str)
    }

    /**
     * 显示toast
     */
    fun showToast(context: Context, msg:String) {
        ToastUtil.showCenteredToast(context, msg)
    }


    /**
     * 显示toast
     */
    fun showToast(context: Context, id:Int) {
        // id must name a string resource, or getString throws.
        ToastUtil.showCenteredToast(context, context.getString(id))
    }

    /**
     * activity --> activity
     */
    @JvmOverloads
    fun toActivity(context: Context, clazz: Class<*>, bundle: Bundle? = null) {
        // The explicit intent targets clazz; extras are copied only when a bundle is given.
        val intent = Intent(context, clazz)
        bundle?.let {
            intent.putExtras(bundle)
        }
        toActivity(context, intent)
    }

    /**
     * 通过Intent跳转
     */
    fun toActivity(context: Context, intent: Intent) {
        // From a non-Activity context the intent needs FLAG_ACTIVITY_NEW_TASK, or startActivity
        // throws.
        context.startActivity(intent)
    }
}
