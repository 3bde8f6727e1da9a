package com.welmebex.ep.net.exception

/**
 * 功能: 自定义的异常
 */
class ApiException(var code: String, msg: String) : RuntimeException(msg)
