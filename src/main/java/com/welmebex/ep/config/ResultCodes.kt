package com.welmebex.ep.config

/**
 * @Description: 通用返回结果状态码
 */
object ResultCodes {
    /**
     * 成功
     */
    const val successCode = "SUCCESS"
    /**
     * 失败
     */
    const val failedCode = "FAILED"
}
