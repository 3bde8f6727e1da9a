/*
 * RSA helpers kept in a companion object. makeKey turns a Base64 key string into a Key, then
 * encryptWithMode or decryptWithMode runs a single Cipher pass and converts between UTF-8 text and
 * Base64. encrypt always uses the public key and decrypt the private key, while the mode variants
 * let the caller pick either key for either direction.
 */
package app.crypt.impl.utils

import android.annotation.SuppressLint
import android.util.Base64
import java.nio.charset.Charset
import java.security.Key
import java.security.KeyFactory
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher

/**
 * RSA/ECB/PKCS1Padding；公钥为 Base64 的 X.509，私钥为 Base64 的 PKCS#8，密文为 Base64
 */
class RsaUtil {
    companion object {
        /** mode：1 用公钥，2 用私钥 */
        const val PUBLIC_KEY = 1
        const val PRIVATE_KEY = 2
        private const val transformation = "RSA/ECB/PKCS1Padding"
        private val charset = Charset.forName("UTF-8")

        /**
         * Any mode other than PRIVATE_KEY, unknown values included, parses the bytes as an X.509
         * public key; bytes in the wrong format make generatePrivate or generatePublic throw.
         */
        private fun makeKey(key: String, mode: Int): Key {
            val bytes = Base64.decode(key, Base64.DEFAULT)
            val factory = KeyFactory.getInstance("RSA")
            return if (mode == PRIVATE_KEY) factory.generatePrivate(PKCS8EncodedKeySpec(bytes))
            else factory.generatePublic(X509EncodedKeySpec(bytes))
        }

        @Throws(Exception::class)
        fun encrypt(content: String, key: String): String = encryptWithMode(content, key, PUBLIC_KEY)

        @Throws(Exception::class)
        fun decrypt(content: String, key: String): String = decryptWithMode(content, key, PRIVATE_KEY)

        @SuppressLint("GetInstance")
        @Throws(Exception::class)
        fun encryptWithMode(content: String, key: String, mode: Int): String {
            // A new Cipher for each call, so callers never share cipher state.
            val cipher = Cipher.getInstance(transformation)
            cipher.init(Cipher.ENCRYPT_MODE, makeKey(key, mode))
            // PKCS#1 v1.5 padding caps the input at the key size in bytes minus 11, for example
            // 245 UTF-8 bytes for a 2048-bit key, and longer content makes doFinal throw. DEFAULT
            // flags wrap the Base64 output with line breaks.
            return Base64.encodeToString(cipher.doFinal(content.toByteArray(charset)), Base64.DEFAULT)
        }

        @SuppressLint("GetInstance")
        @Throws(Exception::class)
        fun decryptWithMode(content: String, key: String, mode: Int): String {
            val cipher = Cipher.getInstance(transformation)
            cipher.init(Cipher.DECRYPT_MODE, makeKey(key, mode))
            return String(cipher.doFinal(Base64.decode(content, Base64.DEFAULT)), charset)
        }
    }
}
