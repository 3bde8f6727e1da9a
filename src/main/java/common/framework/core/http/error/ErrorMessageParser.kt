/*
 * Turns a request failure into a short Chinese message for the user: timeout, no connection, HTTP
 * error, or a JSON parse failure from Gson, org.json or fastjson. Any other throwable falls back
 * to its own message, or to an unknown-error text when that message is null.
 */
package common.framework.core.http.error

import android.content.Context
import com.google.gson.JsonParseException
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException
import org.json.JSONException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * 把请求异常转换成给用户看的提示
 */
object ErrorMessageParser {

    @JvmStatic
    fun parse(t: Throwable, context: Context): String = when (t) {
        is SocketTimeoutException -> "网络连接超时,请稍后重试"
        is UnknownHostException, is ConnectException -> "网络连接失败,请检查网络"
        is HttpException -> "网络繁忙,请稍后重试"
        is JsonParseException, is JSONException, is com.alibaba.fastjson.JSONException -> "数据解析错误"
        else -> t.message ?: "未知错误"
    }
}
