/*
 * Performs AES in ECB mode with PKCS5 padding. Text and key are both turned into UTF-8 bytes and
 * the ciphertext is returned as Base64; decrypt reverses those steps in the opposite order.
 */
package app.crypt.impl.utils

import android.annotation.SuppressLint
import android.util.Base64
import java.nio.charset.Charset
import java.security.Key
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class AesUtil {
    companion object {
        private var transformation = "AES/ECB/PKCS5Padding"
        private var charsetName = "UTF-8"

        @Throws(Exception::class)
        private fun makeKey(key: ByteArray): Key? {
            return SecretKeySpec(key, "AES")
        }


        @SuppressLint("GetInstance")
        @Throws(Exception::class)
        fun encrypt(content: String, key: String): String {
            // A new Cipher is obtained per call, so no cipher state is shared between calls.
            val cipher: Cipher = Cipher.getInstance(transformation)
            val byteContent = content.toByteArray(Charset.forName(charsetName))
            // The key string's UTF-8 bytes must number 16, 24 or 32, or init throws
            // InvalidKeyException. A 16-character ASCII key from AesCrypt gives AES-128.
            cipher.init(Cipher.ENCRYPT_MODE, makeKey(key.toByteArray(Charset.forName(charsetName))))
            // PKCS5 padding always adds 1 to 16 bytes, so 5 bytes of text become one 16-byte block
            // and 24 Base64 characters.
            val result = cipher.doFinal(byteContent)
            return encodeBase64(result)
        }

        @SuppressLint("GetInstance")
        @Throws(Exception::class)
        fun decrypt(content: String, key: String): String {
            val src = decodeBase64(content)
            val cipher: Cipher = Cipher.getInstance(transformation)
            cipher.init(Cipher.DECRYPT_MODE, makeKey(key.toByteArray(Charset.forName(charsetName))))
            // A wrong key or altered text usually fails here with BadPaddingException rather than
            // yielding garbage.
            val result = cipher.doFinal(src)
            return String(result, Charset.forName(charsetName))
        }

        @Throws(Exception::class)
        private fun decodeBase64(keyStr: String): ByteArray {
            return Base64.decode(keyStr, Base64.DEFAULT);
        }

        @Throws(Exception::class)
        fun encodeBase64(key: ByteArray): String {
            // Base64.DEFAULT inserts line breaks and a trailing newline, which decodeBase64
            // accepts when reading the text back.
            return Base64.encodeToString(key, Base64.DEFAULT)
        }
    }
}
