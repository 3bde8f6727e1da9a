/*
 * Builds one CryptManager on the first getInstance call; lazy synchronizes by default, so racing
 * first calls get the same instance.
 */
package com.base.crypto.impl.factory

import app.crypt.CryptService
import app.crypt.impl.CryptManager

/**
 * 加解密服务的单例入口
 */
object CryptServiceFactory {
    private val service: CryptService by lazy { CryptManager() }

    @JvmStatic
    fun getInstance(): CryptService = service
}
