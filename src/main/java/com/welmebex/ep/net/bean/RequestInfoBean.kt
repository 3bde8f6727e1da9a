/*
 * Mutable network request settings: string values, a loopback base URL by default, a debug flag,
 * three timeouts of 60 each, and an optional Context.
 */
package com.welmebex.ep.net.bean

import android.content.Context

/**
 * 网络请求配置
 */
class RequestInfoBean {
    var API_VERSION: String = ""
    var ACCEPT: String = ""
    var HOLDER_CODE: String = ""
    var MACHINE_NUM: String = ""
    var BASE_URL: String = "http://127.0.0.1/"
    var FLAVOR: String = ""
    var ACCEPT_LANGUAGE: String = ""
    var DEBUG: Boolean = false
    var DEFAULT_TIMEOUT: Long = 60
    var READ_TIMEOUT: Long = 60
    var WRITE_TIMEOUT: Long = 60
    var context: Context? = null
}
