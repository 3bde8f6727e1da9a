/*
 * Contract for the app's encryption operations; CryptServiceFactory hands out the single
 * CryptManager that implements it. CryptTypes exposes the companion's "AES" and "RSA" strings to
 * Java as static calls, and bodyType returns the same value as aes, as keyType does with rsa.
 */
package app.crypt

import android.content.Context

/**
 * 加解密服务：AES 加密报文，RSA 加密 AES 密钥
 */
interface CryptService {

    fun keyForEnv(env: Int): String

    fun encrypt(content: String, keyStr: String, type: String): String

    fun generateDefaultKey(): String

    fun encryptWithMode(content: String, keyStr: String, type: String, mode: Int): String

    fun resolveKeyFromContext(mContext: Context): String

    fun decrypt(content: String, keyStr: String, type: String): String

    fun decryptWithMode(content: String, keyStr: String, type: String, mode: Int): String

    fun hashMd5(source: String): String

    companion object {
        const val AES = "AES"
        const val RSA = "RSA"
    }

    /** 加密类型 */
    object CryptTypes {
        @JvmStatic
        fun aes() = AES

        @JvmStatic
        fun rsa() = RSA

        /**
         * Same constant as aes(), so a comparison against either one matches.
         */
        @JvmStatic
        fun bodyType() = AES

        @JvmStatic
        fun keyType() = RSA
    }
}
