package com.base.core.util

import java.security.MessageDigest

/**
 * 摘要工具
 */
object HashUtil {
    /** SHA-256（UTF-8），小写十六进制 */
    @JvmStatic
    fun sha256(source: String): String =
        MessageDigest.getInstance("SHA-256").digest(source.toByteArray(Charsets.UTF_8))
            .joinToString("") { String.format("%02x", it.toInt() and 0xFF) }
}
