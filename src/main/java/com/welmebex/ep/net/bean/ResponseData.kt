package com.welmebex.ep.net.bean

/**
 * 通用返回
 */
class ResponseData<T>(var code: String? = null, var message: String? = null, var data: T? = null)
