/*
 * Local key: first 16 hex digits of MD5(package name + Android ID); mode arguments are ignored.
 */
package com.ehking.crypt.core.cxx

import android.content.Context
import android.provider.Settings
import app.crypt.CryptProvider
import java.security.MessageDigest

/**
 * Stand-in for the payment SDK's native-backed AesImpl (com.ehking.crypt.core.cxx, not served):
 * a JCE-only base for AES providers. getLocalKey gives a 16-char key tied to this app and device.
 */
abstract class AesImpl : CryptProvider {

    open fun getLocalKey(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
        val digest = MessageDigest.getInstance("MD5").digest((context.packageName + androidId).toByteArray(Charsets.UTF_8))
        return digest.joinToString("") { String.format("%02x", it.toInt() and 0xFF) }.substring(0, 16)
    }

    override fun encryptWithMode(content: String, keyStr: String, mode: Int): String = encrypt(content, keyStr)

    override fun decryptWithMode(content: String, keyStr: String, mode: Int): String = decrypt(content, keyStr)
}
