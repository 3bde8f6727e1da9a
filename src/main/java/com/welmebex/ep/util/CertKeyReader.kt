/*
 * Reads key material from files and returns it as Base64 text: a private key from a PKCS12
 * keystore, or a public key from an X.509 certificate. Both readers pass the key through
 * encodeKey, and both return an empty string instead of throwing when anything fails, so callers
 * must treat "" as "no key".
 */
package com.welmebex.ep.util

import app.codec.Base64
import app.crypt.impl.utils.Md5Util
import app.util.Logger
import java.io.FileInputStream
import java.security.Key
import java.security.KeyStore
import java.security.PrivateKey
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory

object CertKeyReader {

    // 获取私钥
    fun readPrivateKey(filePath: String): String {
        return try {
            val fis = FileInputStream(filePath)
            val keyStore = KeyStore.getInstance("PKCS12")
            // The same derived char array serves as both the keystore password here and the entry
            // password in getKey below.
            val authCode = Md5Util.hashMd5("YOUR_KEYSTORE_SEED").toCharArray()
            keyStore.load(fis, authCode)
            fis.close()
            val enumeration = keyStore.aliases()
            // Only the first alias is read; a keystore holding several entries yields just the
            // first entry's key.
            val alias: String = if (enumeration.hasMoreElements()) {
                enumeration.nextElement()
            } else {
                ""
            }
            Logger.log(alias)
            val privateKey = keyStore.getKey(alias, authCode)
            // Any failure, including this cast when the entry is not a private key, falls into the
            // catch and yields an empty string.
            encodeKey(privateKey as PrivateKey)
        } catch (e: Exception) {
            ""
        }
    }

    // 获取公钥
    fun readPublicKey(filePath: String): String {
        return try {
            val fis = FileInputStream(filePath)
            val bytes = ByteArray(fis.available())
            fis.read(bytes)
            try {
                val certificate = CertificateFactory.getInstance("X.509").generateCertificate(bytes.inputStream())
                val publicKey = certificate.publicKey
                encodeKey(publicKey)
            } catch (e: CertificateException) {
                e.printStackTrace()
                ""
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun encodeKey(key: Key): String {
        // The key's default encoded bytes are Base64-encoded and turned into text with the
        // platform charset.
        return String(Base64.encodeBase64(key.encoded))
    }

}
