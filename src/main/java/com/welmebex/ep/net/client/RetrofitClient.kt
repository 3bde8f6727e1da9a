/*
 * Builds the Retrofit/OkHttp stack for the app's API and wraps requests and responses in a
 * sign-then-encrypt scheme. A shared interceptor adds fixed headers and reads the JSON body. When
 * the body carries a true isEncryption flag, it adds common fields, joins the values in sorted key
 * order, signs that with SHA256withRSA into hmac, AES-encrypts the whole JSON and RSA-encrypts the
 * AES key into the encryptKey header. Responses with that header go the reverse way: the AES key
 * is recovered with the client private key, the data field is decrypted, and its hmac is checked
 * against the certificate public key. The companion holds the singleton and shared settings;
 * requestInfo must be set before the first getInstance, because the default Retrofit is built
 * during construction.
 */
package com.welmebex.ep.net.client

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import app.exception.ErrorPageException
import com.base.core.util.HashUtil
import app.util.Logger
import app.crypt.CryptService
import app.codec.Base64
import app.crypt.impl.utils.RsaUtil
import app.crypt.impl.utils.Md5Util
import com.base.crypto.impl.factory.CryptServiceFactory
import com.welmebex.ep.config.AppConfig
import com.welmebex.ep.net.bean.RequestInfoBean
import com.welmebex.ep.net.exception.ApiException
import com.welmebex.ep.net.factory.GsonConverterFactory
import com.welmebex.ep.net.factory.GsonRequestBodyConverter
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import com.welmebex.ep.util.CertKeyReader
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.logging.HttpLoggingInterceptor
import okio.Buffer
import retrofit2.Retrofit
import java.io.BufferedReader
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.nio.charset.Charset
import java.security.Key
import java.security.KeyFactory
import java.security.KeyStore
import java.security.PrivateKey
import java.security.Signature
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import java.util.Collections
import java.util.TreeSet
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * 网络请求客户端
 */
class RetrofitClient private constructor() {

    private val CERT_ALIAS = "test"

    /**
     * Shared by both clients. Headers are added first, so they travel even on encrypted requests.
     * The body is copied into a Buffer to get it as a UTF-8 string; with no body the string is
     * empty, parsing fails in encryptIfNeeded, and the request goes out unchanged.
     */
    private val mHttpInterceptor = object : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val withHeaders = addHeaders(chain.request())
            val buffer = Buffer()
            if (withHeaders.body != null) {
                withHeaders.body!!.writeTo(buffer)
            }
            val charset = Charsets.UTF_8
            val json = buffer.readString(charset)
            val request = encryptIfNeeded(withHeaders, json)
            Logger.log("decKey:${request.header(encryptKeyName)}")
            return decryptResponse(chain.proceed(request))
        }
    }


    /**
     * Property initializers run in declaration order, so mHttpInterceptor must stay above this
     * line: buildOkHttpClient reads it while the object is being constructed.
     */
    private val mRetrofit: Retrofit = Retrofit.Builder()
            .client(buildOkHttpClient())
            .baseUrl(requestInfo.BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .callbackExecutor(Executors.newCachedThreadPool())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()

    /**
     * Set only by create(context, api). getRsaPubKey reads it to open certificate assets, so an
     * encrypted call made before that throws inside getRsaPubKey, is caught there, and yields an
     * empty public key.
     */
    private lateinit var mContext: Context

    /**
     * Reuses the Retrofit built at construction. Its client has no cookie interceptors and logs
     * after encryption, so debug output shows ciphertext.
     */
    fun <T> create(api: Class<T>): T {
        return mRetrofit.create(api)
    }

    /**
     * Builds a fresh OkHttpClient, Retrofit and cached thread pool on every call and adds the
     * cookie interceptors. mContext is overwritten each time, and because the interceptor is
     * shared it also serves certificate lookup for the default client.
     */
    fun <T> create(context: Context, api: Class<T>): T {
        this.mContext = context
        return createRetrofitInstance(context).create(api)
    }

    companion object {


        @Volatile
        private var instance: RetrofitClient? = null
        val acceptLanguage: String = "Accept-Language"

        fun getInstance(): RetrofitClient {
            if (instance == null) {
                synchronized(RetrofitClient::class.java) {
                    if (instance == null) instance = RetrofitClient()
                }
            }
            return instance!!
        }


        var memberToken: String? = ""
        var accessToken: String? = ""
        var projectName: String = "sampleproject"



        val uniqueDeviceIdKey: String = "uniqueDeviceId"
        val memberKey: String = "member"
        val productCode: String = "CONSUMERFINANCE"
        val holderCodeKey: String = "holdercode"
        val machineNumKey: String = "machineNum"
        /**
         * The same name is used for the request header carrying the RSA-encrypted AES key and for
         * the response header whose presence triggers decryption.
         */
        private val encryptKeyName: String = "encryptKey"



        private const val TOKEN_ID = "tokenId"
        private const val ACCEPT_HEADER = "Accept"


        var publicKeyCache: String = ""
        var requestInfo = RequestInfoBean()


        /**
         * Prepares the encrypted key for an HTTP header. A null input gives the literal "null".
         * Newlines are dropped first, so a Base64 value wrapped over several lines becomes one
         * line. If any remaining char is at or below 0x1f or at or above 0x7f, the whole string is
         * URL-encoded as UTF-8. Example: "ab\ncd" gives "abcd"; "a\tb" gives "a%09b".
         */
        @Throws(UnsupportedEncodingException::class)
        fun encodeValue(value: String?): String {
            // 判断value中是否都为ASCII字符
            var value: String? = value ?: return "null"
            value = value!!.replace("\n", "")
            for (i in 0 until value.length) {
                val c = value[i].toInt()
                if (c <= '\u001f'.toInt() || c >= '\u007f'.toInt()) {
                    // 字符串中存在非ASCII码字符，按UTF-8编码
                    return URLEncoder.encode(value, "UTF-8")
                }
            }

            return value
        }
    }








    /**
     * Both conditions must hold for one path: su exists there, and isCanExecute sees an execute or
     * setuid flag.
     */
    fun isRoot(): Boolean {
        val binPath = "/system/bin/su"
        val xBinPath = "/system/xbin/su"
        return File(binPath).exists() && isCanExecute(binPath) ||
                File(xBinPath).exists() && isCanExecute(xBinPath)
    }

    private fun buildLogInterceptor(): Interceptor {
        val loggingInterceptor = HttpLoggingInterceptor()
        //请求/响应行 + 头 + 体       //友好打印服务器请求和接收到的信息
        loggingInterceptor.level = if (requestInfo.DEBUG)
            HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        return loggingInterceptor
    }

    /**
     *
     * @return OkHttpClient
     */
    private fun buildOkHttpClient(): OkHttpClient {
        // CLEARTEXT lets a plain http BASE_URL work alongside TLS. mHttpInterceptor comes before
        // logging here, so the logger sees the request after headers and encryption and the
        // response before decryption.
        val okhttpClientBuilder = OkHttpClient()
                .newBuilder()
                .connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
                //添加超时结果处理
                .connectTimeout(requestInfo.DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .readTimeout(requestInfo.READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .writeTimeout(requestInfo.WRITE_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .addInterceptor(mHttpInterceptor)
                .addInterceptor(buildLogInterceptor())
        // Limits connections to HTTP/1.1, so no HTTP/2 is negotiated.
        okhttpClientBuilder.protocols(Collections.singletonList(Protocol.HTTP_1_1))
        return okhttpClientBuilder.build()
    }

    private fun createRetrofitInstance(context: Context): Retrofit {
        return Retrofit.Builder()
                .client(buildOkHttpClient(context))
                .baseUrl(requestInfo.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(Executors.newCachedThreadPool())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    private fun isCanExecute(filePath: String): Boolean {
        var process: Process? = null
        return try {
            // ls -l prints the mode string first, e.g. "-rwsr-xr-x". Index 0 is the file type and
            // indexes 1–3 are the owner's r, w and x, so str[3] is the owner execute slot, where
            // 's' means setuid plus execute. A missing or shorter line counts as not executable.
            process = Runtime.getRuntime().exec("ls -l $filePath")
            // 获取返回内容
            val `in` = BufferedReader(
                    InputStreamReader(process!!.inputStream))
            var str: String? = `in`.readLine()
            if (str == null || str.length < 4) {
                return false
            }
            val flag = str[3]
            when (flag) {
                's', 'x' -> return true
                else -> return false
            }
        } catch (e: IOException) {
            e.printStackTrace()
            false
        } finally {
            // Runs on every path, including the early returns inside try.
            process?.destroy()
        }

    }


    /**
     * 获取公钥
     */
    private fun getRsaPubKey(): String {
        try{
            val stream: InputStream
            // An empty partnerId selects a fixed certificate asset; otherwise the asset named
            // partnerId plus ".cer" is opened.
            if(TextUtils.isEmpty(AppConfig.partnerId)){
                Logger.log("获取dev的证书")
                stream = mContext.assets.open("890003894.cer")
            }else{
                Logger.log("获取${AppConfig.partnerId}的证书")
                stream = mContext.assets.open(AppConfig.partnerId + ".cer")
            }
            val buffer = ByteArray(stream.available())
            stream.read(buffer)
            try {
                // Returns the certificate's public key Base64-encoded in X.509
                // SubjectPublicKeyInfo form, the form that verify and the RSA key encryption
                // receive.
                val cer = CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(buffer))
                val publicKey = cer.publicKey
                return getKeyString(publicKey)
            } catch (e: CertificateException) {
                e.printStackTrace()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Any failure ends here, including a missing asset or an unset mContext, so callers get an
        // empty string instead of an exception.
        return ""
    }


    /**
     * 获取证书类型
     */
    private val type: Int
        get() {
            // "dev" or "local" gives 1, "qa" or "qasunmi" gives 2, and any other flavor gives 3.
            when(requestInfo.FLAVOR){
                "dev", "local" -> return 1
                "qa", "qasunmi" -> return 2
                else -> return 3
            }

        }


    /**
     * 获取用户秘钥
     */
    @Throws(Exception::class)
    private fun getPrivateKey(filePath: String): String {
        val fis = FileInputStream(filePath)
        val ks = KeyStore.getInstance("PKCS12")
        val keyPass = Md5Util.hashMd5("KEYSTORE_PASSWORD").toCharArray()
        // The keystore and the key are unlocked with the same char array: the MD5 hash of a fixed
        // string.
        ks.load(fis, keyPass)
        fis.close()
        var aliasKey = ""
        val e = ks.aliases()
        // Only the first alias is used. With none, aliasKey stays empty, getKey finds nothing, and
        // the cast to PrivateKey throws.
        if (e.hasMoreElements()) {
            aliasKey = e.nextElement()
        }
        Logger.log(aliasKey)
        /*
         * 获得私钥
         */
        val key = ks.getKey(aliasKey, keyPass) as PrivateKey
        return getKeyString(key)
    }

    /**
     * 获取密钥,用于tostring
     * @param key Key
     * @return String
     */
    private fun getKeyString(key: Key): String {
        // key.encoded is PKCS#8 for private keys and X.509 SubjectPublicKeyInfo for public keys,
        // which is what sign and verify rebuild from the Base64 text.
        val s = Base64.encodeBase64(key.encoded)
        return String(s)
    }


    /**
     * 请求加密核心逻辑
     */
    private fun encryptIfNeeded(request: Request, str: String): Request {
        var encrypting = false
        return try {
            val jsonObject = JSON.parseObject(str)
            //判断是否需要加密
            if(!jsonObject.getBooleanValue("isEncryption")){
                jsonObject.remove("isEncryption")
                return request
            }
            // From here the catch turns any exception into ApiException.
            encrypting = true

            //加入公共字段
            jsonObject["memberId"] = AppConfig.memberId
            jsonObject["deviceNo"] = AppConfig.deviceNo
            jsonObject["appKey"] = "YOUR_APP_KEY"

            //取出要加入hmac的json对象
            val sort = TreeSet<String>()
            for (key in jsonObject.keys){
                if(key == "isEncryption"){
                    continue
                }
                sort.add(key)
            }

            //不串入后台
            jsonObject.remove("isEncryption")

            //排序拼接key
            val joined =  joinValues(jsonObject, sort)
            encrypt(request, joined, jsonObject)
        } catch (e: Exception) {
            // 需要加密的请求不能明文发出
            if (encrypting) throw ApiException("1", "加密失败")
            // Before the flag is confirmed true, failures such as an empty body or a non-object
            // body land here, and the request is sent unchanged.
            return request
        }
    }

    /**
     * 签名
     * @param data 待签名的内容，应该是在包装后已经sha256的内容
     * @param privateKey 私钥
     * @return 签名字符串，Base64编码
     */
    private fun sign(data: ByteArray, privateKey: String): String {
        // privateKey must be a Base64 PKCS#8 RSA key. SHA256withRSA hashes its input again, so the
        // signature covers the SHA-256 of the digest string's bytes. The result is Base64.
        val decode = Base64.decode(privateKey)
        val keySpec = PKCS8EncodedKeySpec(decode)
        val keyFactory = KeyFactory.getInstance("RSA")
        val signingKey = keyFactory.generatePrivate(keySpec)

        val signature = Signature.getInstance("SHA256withRSA")
        signature.initSign(signingKey)
        signature.update(data)

        return Base64.encodeBase64String(signature.sign())
    }

    /**
     * 验签
     * @param data 签名的内容
     * @param publicKey 公钥
     * @param sign 签名
     * @return 是否验签通过
     */
    private fun verify(data : ByteArray, publicKey : String, sign: String): Boolean {
        // Mirror of sign: publicKey is a Base64 X.509 RSA key and sign is Base64. A mismatched
        // signature gives false; malformed keys throw.
        val decode = Base64.decode(publicKey)
        val keySpec = X509EncodedKeySpec(decode)
        val keyFactory = KeyFactory.getInstance("RSA")
        val keyPublic = keyFactory.generatePublic(keySpec)

        val signature = Signature.getInstance("SHA256withRSA")
        signature.initVerify(keyPublic)
        signature.update(data)

        return signature.verify(Base64.decode(sign))
    }

    /**
     * 加密处理方法
     * @param request Request请求
     * @param sortString json语句排序后的字符串
     * @param origin 要传给后端的json
     */
    @Throws(UnsupportedEncodingException::class)
    private fun encrypt(request: Request, sortString: String, origin: JSONObject): Request {
        Logger.log("排序字符串:$sortString")

        //sha256
        val digest = HashUtil.sha256(sortString)

        Logger.log("sha256:$digest")

        // The key is read from the keystore at storePath once and cached in AppConfig.
        // decryptResponse reads only this cache.
        var userPrivateKey = AppConfig.privateKey
        if (TextUtils.isEmpty(userPrivateKey)){
            userPrivateKey = CertKeyReader.readPrivateKey(AppConfig.storePath)
            AppConfig.privateKey = userPrivateKey
        }

        val signature = sign(digest.toByteArray(Charset.defaultCharset()), userPrivateKey)


        origin["hmac"] = signature

        Logger.log("传给后端的json:$origin")


        //--------------------------AES加密-------------------------------------------------------
        //生成AES密钥
        val crypt = CryptServiceFactory.getInstance()
        // A new AES key per request encrypts the full JSON, including hmac; the AES key itself is
        // RSA-encrypted with the certificate public key.
        val AESKey = crypt.generateDefaultKey()

        //通过公匙加密AES
        val json = origin.toString()
        val encryptData = crypt.encrypt(json, AESKey, CryptService.CryptTypes.aes())

        val publicKey = getRsaPubKey()

        Logger.log("加密公钥:$publicKey")

        val encryptKey = crypt.encrypt(AESKey, publicKey, CryptService.CryptTypes.rsa())

        //------------------------------------------------------------------------------------------

        val newRequestBody = encryptData.toRequestBody(GsonRequestBodyConverter.jsonMediaType)

        // addHeader appends another memberId value if one exists, while header() replaces any
        // existing encryptKey. The method is kept and only the body is swapped.
        return request
            .newBuilder()
            .addHeader("memberId", AppConfig.memberId)
            .header(encryptKeyName, encodeValue(encryptKey))
            .method(request.method, newRequestBody)
            .build()
    }

    /**
     * 解密返回
     * @param response Response
     * @return Response
     */
    @Throws(IOException::class)
    private fun decryptResponse(response: Response): Response {
        Logger.log("" + response.header(encryptKeyName))
        // Both "error" and "page" must appear among the path segments, in any position (e.g.
        // /x/error/page). Such responses throw before any decryption.
        if (response.request.url.pathSegments.contains("error")) {
            if (response.request.url.pathSegments.contains("page")) {
                Logger.logError("error page" + response.request.url.toString())
                throw ErrorPageException(String.format("<-- http %d message: %s", response.code, "error page"))
            }
        }
        val encryptKey = response.header(encryptKeyName)

        // Responses without the header pass through unchanged, so plain endpoints work with the
        // same client.
        if (!TextUtils.isEmpty(encryptKey)){
            try{
                //--------------------------解密AES-------------------------------------------------
                val crypt = CryptServiceFactory.getInstance()
                val body = response.body
                val privateKey = AppConfig.privateKey


                val aesKey = crypt.decryptWithMode(encryptKey!!, privateKey, CryptService.CryptTypes.rsa(), RsaUtil.PRIVATE_KEY)

                // string() consumes the body, which is why a new response carrying the decrypted
                // text is built at the end.
                val jsonObject = JSON.parseObject(body!!.string())
                Logger.log("body:" + jsonObject)

                // Only the data field is decrypted; the other envelope fields are not in the
                // returned response.
                val encryptedData = jsonObject.getString("data")
                //解密
                val source = crypt.decrypt(encryptedData, aesKey, CryptService.CryptTypes.aes())
                Logger.log("解密的str:$source")
                val jo =  JSON.parseObject(source)
                //验签
                val sign = jo.getString("hmac")
                //验签需要使用到公钥
                //解密出来后为了验签需要组成json语句>>排序>>sha256>>验签
                Logger.log("服务端验签:$sign")
                // A missing hmac throws code "0". Signature problems carry "0", and every other
                // failure becomes "1" in the catch.
                if (TextUtils.isEmpty(sign)) throw ApiException("0", "验签失败")
                if (!TextUtils.isEmpty(sign)){
                    // hmac is removed before sorting so the remaining fields rebuild the signed
                    // string. The steps match encrypt: joinValues, sha256, then default-charset
                    // bytes.
                    jo.remove("hmac")

                    val sort = TreeSet<String>()
                    for (key in jo.keys){
                        sort.add(key)
                    }
                    val sortedString = joinValues(jo, sort)
                    Logger.log("服务端排序:$sortedString")
                    val digest = HashUtil.sha256(sortedString)
                    Logger.log("服务端排序sha256:$digest")
                    val cSign = sign(digest.toByteArray(Charset.defaultCharset()), AppConfig.privateKey)
                    Logger.log("客户端签名:$cSign")
                    // Checked against the same certificate public key that encrypts outgoing AES
                    // keys.
                    val verify = verify(digest.toByteArray(Charset.defaultCharset()), getRsaPubKey(), sign)
                    Logger.log("客户端验签: $verify")
                    if (!verify) throw ApiException("0", "验签失败")
                }
                // The decrypted text keeps the original content type, so converters parse it as
                // plain JSON.
                return response.newBuilder().body(source.toResponseBody(body.contentType())).build()
            }catch (e: Throwable){
                // ApiException from the checks is rethrown unchanged. Any other Throwable, errors
                // included, becomes code "1".
                if (e is ApiException) throw e

                throw ApiException("1", "解密失败")
            }
        }


        return response
    }


    /**
     * JSonObject转String
     */
    private fun joinValues(origin: JSONObject, set: TreeSet<String>):String{
        // Only values are joined, never keys, and nested objects are flattened by sortAndJoin in
        // their own sorted order. A scalar gets "#" after it unless it is null (appended as
        // "null") or an empty string. Non-object array elements always get "#", empty ones
        // included, and an empty array adds nothing. Example:
        // {"b":"","a":"x","c":{"e":2,"d":1},"f":[3,{"k":"v"}]} yields "x#" + "" + "1#2#" + "3#v#"
        // = "x#1#2#3#v#".
        val sb = StringBuffer()
        for (key in set){
            val obj = origin[key]
            if(obj is JSONObject){
                sb.append(sortAndJoin(obj))
            }else if (obj is JSONArray){
                if(obj.size > 0){
                    for (i in 0 until obj.size) {
                        if(obj[i] is JSONObject){
                            sb.append(sortAndJoin(obj.getJSONObject(i)))
                        }else{
                            sb.append(obj[i])
                            if (obj != null && obj != "") {
                                sb.append("#")
                            }
                        }
                    }
                }
            }else{
                sb.append(obj)
                if (obj != null && obj != "") {
                    sb.append("#")
                }
            }
        }

        return sb.toString()
    }

    /**
     * 取出key对应的value，将value的json语句先进行排序再一一进行拼接
     * @param jsonObject 对象的json结构
     */
    private fun sortAndJoin(jsonObject: JSONObject):String{
        //取出json的key排序后拼接
        val sort = TreeSet<String>()
        // Each nesting level is sorted on its own, and the recursion depth follows the JSON
        // nesting.
        for (key in jsonObject.keys){
            sort.add(key)
        }
        return joinValues(jsonObject, sort)
    }


    /**
     * 初始化okhttp对象
     *
     * @return okhttp对象
     */
    private fun buildOkHttpClient(context: Context): OkHttpClient {
        // Logging is added before mHttpInterceptor here, so in debug the logger shows the request
        // as Retrofit built it, before headers and encryption, and the response after decryption.
        val okhttpClientBuilder = OkHttpClient()
                .newBuilder()
                .connectionSpecs(listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS, ConnectionSpec.CLEARTEXT))
                //添加超时结果处理
                .connectTimeout(requestInfo.DEFAULT_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .readTimeout(requestInfo.READ_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .writeTimeout(requestInfo.WRITE_TIMEOUT.toLong(), TimeUnit.SECONDS)
                .addInterceptor(buildLogInterceptor())
                .addInterceptor(mHttpInterceptor)

        // These run after mHttpInterceptor, so they see the request with headers added and the
        // body encrypted, and the response before decryption.
        okhttpClientBuilder.addInterceptor(CookieRequestInterceptor(context))
        okhttpClientBuilder.addInterceptor(CookieResponseInterceptor(context))
        okhttpClientBuilder.protocols(Collections.singletonList(Protocol.HTTP_1_1))
        return okhttpClientBuilder.build()
    }


    /**
     * 拦截头部并修改结果
     *
     * @param original
     * @return
     */
    @Throws(UnsupportedEncodingException::class)
    private fun addHeaders(original: Request): Request {
        var request = original
            val builder = request.newBuilder()

            // addHeader appends, so a header the call already set is kept and a second value is
            // added. These fixed values go on every request, encrypted or not.
            builder.addHeader("appKey", "YOUR_APP_KEY")

            val deviceNo = AppConfig.deviceNo
            // The same deviceNo is sent under two header names; encrypted bodies also carry it as
            // a field.
            builder.addHeader("uniqueDeviceId", deviceNo)
            builder.addHeader("deviceNo", deviceNo)
            builder.addHeader("User-Agent", "Android-ehb_partner-v1.0.0")
            builder.addHeader("Accept-Language", "zh_CN")
            builder.addHeader("appName", "sampleapp")

            // Rebuilding with the same method and body leaves everything except the headers as it
            // was.
            request = builder.method(request.method, request.body).build()

        return request
    }


}// 不允许创建对象
