package app.exception

import java.io.IOException

/**
 * 请求被重定向到错误页
 */
class ErrorPageException(message: String) : IOException(message)
