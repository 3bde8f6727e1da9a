/*
 * Builds one shared Retrofit instance whose OkHttp client signs and encrypts each JSON request
 * body and checks and decrypts responses. Per call the interceptor adds config headers, signs the
 * body with an MD5 over its sorted values, encrypts it under a fresh key and sends that key,
 * itself encrypted under an environment key, in the decryptKey header. Responses carrying that
 * header are decrypted and their signature recomputed. The companion's config must be filled
 * before the first getInstance, since base URL and timeouts are read only once.
 */
package app.network

import android.text.TextUtils
import com.welmebex.ep.net.factory.GsonConverterFactory
import com.welmebex.ep.net.factory.RequestBody
import com.welmebex.ep.net.factory.GsonRequestBodyConverter
import com.welmebex.ep.net.exception.ApiException
import app.exception.ErrorPageException
import app.util.Logger
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import app.crypt.CryptService
import app.crypt.impl.utils.Md5Util
import com.base.crypto.impl.factory.CryptServiceFactory
import java.net.URLEncoder
import java.nio.charset.Charset
import java.util.TreeSet
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit

class NetworkClient private constructor() {

    private val retrofit: Retrofit

    /**
     * Must stay declared above the init block: Kotlin runs initializers in order, so
     * buildOkHttpClient would otherwise receive a null interceptor.
     */
    private val interceptor: Interceptor = object : Interceptor {
        @Throws(Exception::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = addHeaders(chain.request())
            val buffer = okio.Buffer()
            if (request.body != null) {
                request.body!!.writeTo(buffer)
            }
            var charset: Charset = Charset.defaultCharset()
            var reqStr: String = buffer.readString(charset)
            val encryptRequest = signRequest(request, reqStr)
            // The logging interceptor is added after this one, so it logs the encrypted request
            // and the still-encrypted response; decryption happens only when the response returns
            // here.
            val response = chain.proceed(encryptRequest)
            return decryptResponse(response)
        }
    }

    init {
        retrofit = Retrofit.Builder()
            .client(buildOkHttpClient())
            .baseUrl(config.baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(Executors.newCachedThreadPool())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    private fun buildLogInterceptor(): Interceptor {
        return HttpLoggingInterceptor().apply {
            level = if (config.debug)
                HttpLoggingInterceptor.Level.BODY
            else
                HttpLoggingInterceptor.Level.NONE
        }
    }

    private fun buildOkHttpClient(): OkHttpClient {
        var builder = OkHttpClient.Builder()
        builder.apply {
            connectTimeout(config.connectTimeout.toLong(), TimeUnit.SECONDS)
            readTimeout(config.readTimeout.toLong(), TimeUnit.SECONDS)
            writeTimeout(config.writeTimeout.toLong(), TimeUnit.SECONDS)
            addInterceptor(interceptor)
            addInterceptor(buildLogInterceptor())
            return build()
        }
    }

    /**
     * Selects the key keyForEnv returns: "dev" gives 1, "qa" or "qasunmi" give 2, anything else
     * such as "pro" gives 3. It is read on every call, so changing config.env switches keys for
     * later requests.
     */
    private val envType: Int
        get() = when (config.env) {
            "dev" -> 1
            "qa", "qasunmi" -> 2
            else -> 3
        }

    /**
     * Requests tagged update_version = UPDATE_VERSION only lose the tag and get no config headers.
     * All others get the four headers below, read from config per request, with header() replacing
     * any existing value of the same name.
     */
    @Throws(Exception::class)
    private fun addHeaders(request: Request): Request {
        val builder = request.newBuilder()
        if (request.header("update_version") != "UPDATE_VERSION") {
            builder.header(holderCode, config.token)
                .header(machineNumHeader, encodeIfNeeded(config.salt))
                .header(acceptLanguageHeader, config.secret)
                .header(acceptHeader, config.key)
        } else {
            builder.removeHeader("update_version")
        }
        builder.method(request.method, request.body)
        return builder.build()
    }

    @Throws(Exception::class)
    private fun signRequest(request: Request, reqString: String?): Request {
        var newRequest: Request = request
        Logger.debug(reqString)
        try {
            var jo = JSON.parseObject(reqString)
            if (jo != null) {

                val set = TreeSet<String>()
                for (key in jo.keys) {
                    set.add(key)
                }
                var jsonJoin = joinValues(jo, set)

                // The re-serialized object, not the original bytes, is what gets encrypted, so the
                // JSON sent may differ in spacing or key order from what Retrofit wrote.
                val jsonString = jo.toString()
                newRequest = encryptRequest(request, jsonJoin, jsonString)
            }
        } catch (e: JSONException) {

        }
        return newRequest
    }

    /**
     * The payload is the JSON text followed directly by the MD5 of the joined values plus md5Key,
     * with no separator; decryptResponse splits on the last '}' to undo this.
     */
    private fun encryptRequest(request: Request, jsonJoin: String?, reqString: String?): Request {
        Logger.debug("sort:" + jsonJoin)
        val signature = Md5Util.hashMd5(jsonJoin + md5Key)
        val formatReqJson = String.format("%s%s", reqString, signature)

        Logger.debug(formatReqJson)
        val cryptService = CryptServiceFactory.getInstance()
        // A new key per request means the server can read the body only through the decryptKey
        // header, which holds this key encrypted under the environment key.
        val aesKey = cryptService.generateDefaultKey()
        val bodyStr = cryptService.encrypt(formatReqJson, aesKey, CryptService.CryptTypes.bodyType())
        var dataKey = cryptService.encrypt(aesKey, cryptService.keyForEnv(envType), CryptService.CryptTypes.keyType())
        val postBody = RequestBody.create(GsonRequestBodyConverter.jsonMediaType, URLEncoder.encode(bodyStr, "UTF-8"))
        val builder = request.newBuilder()
        builder.header(decryptKeyHeader, encodeIfNeeded(dataKey))
            .method(request.method, postBody)
        return builder.build()
    }

    /**
     * Concatenates values in sorted-key order with no separators. Nested objects recurse through
     * sortAndJoin, array elements are appended one by one, and empty arrays add nothing. Example:
     * {"b":2,"a":{"d":"x","c":1}} visits a, then b; a yields "1x", giving "1x2".
     */
    private fun joinValues(jsonObject: JSONObject, set: TreeSet<String>): String {
        val stringBuffer = StringBuffer()
        val iterator = set.iterator()
        while (iterator.hasNext()) {
            var key = iterator.next()
            var valueObj = jsonObject.get(key)
            if (valueObj is JSONObject) {
                stringBuffer.append(sortAndJoin(valueObj))
            } else if (valueObj is JSONArray) {
                var jsonArray = valueObj as JSONArray
                if (jsonArray.size > 0) {
                    for (i in 0..(jsonArray.size - 1)) {
                        var jsonObj = jsonArray.get(i)
                        stringBuffer.append(if (jsonObj is JSONObject) sortAndJoin(jsonObj) else jsonObj)
                    }
                }
            } else {
                stringBuffer.append(valueObj)
            }
        }
        return stringBuffer.toString()
    }

    private fun sortAndJoin(jsonObject: JSONObject): String {
        val set = TreeSet<String>()
        for (key in jsonObject.keys) {
            set.add(key)
        }
        return joinValues(jsonObject, set)
    }

    /**
     * Any URL whose path has both an "error" and a "page" segment, such as /error/page, throws
     * ErrorPageException. A response without a decryptKey header passes through unchanged.
     */
    @Throws(Throwable::class)
    private fun decryptResponse(response: Response): Response {
        val pathSegments = response.request.url.pathSegments
        if (pathSegments.contains("error") && pathSegments.contains("page")) {
            Logger.error("error page" + response.request.url.toString())
            val s = String.format("<-- http %d message: %s", response.code, "error page")
            throw ErrorPageException(s)
        }
        var targetResponse: Response = response
        var decryptKey = response.header(decryptKeyHeader)
        if (!TextUtils.isEmpty(decryptKey)) {
            try {
                val cryptService = CryptServiceFactory.getInstance()
                // The header holds the body key encrypted under the environment key, so it has to
                // be decrypted before the body.
                decryptKey = cryptService.decrypt(decryptKey!!,
                            cryptService.keyForEnv(envType), CryptService.CryptTypes.keyType())
                val oldBody = response.body!!
                var bodyString: String = cryptService.decrypt(oldBody.string(), decryptKey, CryptService.CryptTypes.bodyType())
                // the decrypted body is the JSON object followed by its signature
                if (bodyString.lastIndexOf("}") + 1 < bodyString.length) {
                    // Example: {"a":1}abc gives signature "abc" and JSON {"a":1}. A string ending
                    // in '}' has no signature and fails with code "0".
                    var signature = bodyString.substring(bodyString.lastIndexOf("}") + 1, bodyString.length)
                    // With no '}' at all, the whole string becomes the signature and this
                    // substring(-1, …) throws, which surfaces below as code "1".
                    val respString = bodyString.substring(bodyString.indexOf("{"), bodyString.lastIndexOf("}") + 1)
                    val respJo = JSON.parseObject(respString)
                    val tempSet = TreeSet<String>()
                    for (key in respJo.keys) {
                        tempSet.add(key)
                    }
                    var jsonJoin = joinValues(respJo, tempSet)
                    Logger.debug(jsonJoin)
                    val expectedSignature = Md5Util.hashMd5(jsonJoin + md5Key)
                    if (signature != expectedSignature) {
                        throw ApiException("0", "签名不一致")
                    }
                } else {
                    throw ApiException("0", "签名不一致")
                }
                val body = bodyString.toResponseBody(oldBody.contentType())
                targetResponse = response.newBuilder().body(body).build()
            } catch (t: Throwable) {
                // Signature failures keep code "0". Any other failure, such as a missing body, a
                // bad key or unparsable JSON, becomes code "1".
                if (t is ApiException) {
                    throw t
                } else {
                    throw ApiException("1", "解密失败")
                }
            }
        }
        return targetResponse
    }

    fun <T> create(api: Class<T>): T {
        return retrofit.create(api)
    }

    companion object {
        private val acceptHeader: String = "Accept"
        val acceptLanguageHeader: String = "Accept-Language"
        var sessionToken: String? = ""
        var md5Key: String? = ""

        var appName = "demoapp"
        val uniqueDeviceId = "uniqueDeviceId"
        val memberKey = "member"

        val productCode = "CONSUMERFINANCE"
        private val tokenIdKey: String = "tokenId"
        val holderCode: String = "holdercode"
        val machineNumHeader = "machineNum"
        private val decryptKeyHeader: String = "decryptKey"
        var lastError = ""
        /**
         * The constructor reads base URL and timeouts from this only once. Headers and env are
         * read on each request, so replacing config after getInstance affects only them.
         */
        var config = NetworkConfig()

        /**
         * Together with the synchronized re-check in getInstance, this makes concurrent first
         * callers build only one client.
         */
        @Volatile
        private var instance: NetworkClient? = null

        fun getInstance(): NetworkClient {
            if (instance == null) {
                synchronized(NetworkClient::class.java) {
                    if (instance == null) instance = NetworkClient()
                }
            }
            return instance!!
        }

        /**
         * Returns the text "null" for null and strips '\n'. It then URL-encodes the whole string
         * if any character is below 32 or at least 127, since OkHttp rejects such header values.
         * Example: "ab\ncd" becomes "abcd" unencoded, while "a\rb" becomes "a%0Db".
         */
        fun encodeIfNeeded(s: String?): String {
            if (s == null) {
                return "null"
            } else {
                var s = s.replace("\n", "")
                for (c in s) {
                    if (c.toInt() in 0..31 || c.toInt() in 127..Int.MAX_VALUE) {
                        s = URLEncoder.encode(s, "UTF-8")
                        break
                    }
                }
                return s
            }
        }
    }
}
