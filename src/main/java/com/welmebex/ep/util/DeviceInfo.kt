/*
 * Collects device and app facts: identifiers, build properties, locale data, the install channel
 * from manifest meta-data, a root probe and an APK integrity check. Most getters read Build or
 * Locale directly. isRooted starts a su process. checkApkSignature hashes the installed package
 * file and ends the process on a mismatch.
 */
package com.welmebex.ep.util

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import app.util.Logger
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

object DeviceInfo {

    fun getAndroidId(context: Context): String {
        // Settings can return null here; orEmpty turns that into an empty string so callers always
        // get a String.
        return Settings.Secure.getString(
                context.contentResolver,
                Settings.Secure.ANDROID_ID
        ).orEmpty()
    }

    fun getChannel(context: Context): String? {
        return try {
            val appInfo = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // Only NameNotFoundException is caught. The result is null when APK_CHANNEL is absent,
            // or when the manifest declares no meta-data at all.
            appInfo!!.metaData?.getString("APK_CHANNEL")
        } catch (exp: PackageManager.NameNotFoundException) {
            Logger.error("NameNotFoundException")
            null
        }
    }
    fun getChannelOrNull(ctx: Context): String? {
        return null
    }

    @Synchronized
    fun isRooted(): Boolean {
        var os: DataOutputStream? = null
        var process: Process? = null
        try {
            process = Runtime.getRuntime().exec("su")
            os = DataOutputStream(process!!.outputStream)
            os.writeBytes("exit\n")
            os.flush()
            val exitValue = process.waitFor()
            return exitValue == 0
        } catch (e: Exception) {
            Logger.log(
                "*** DEBUG ***",
                "Unexpected error - Here is what I know: " + e.message
            )
            return false
        } finally {
            // The stream is closed and the process destroyed whether the probe succeeded or
            // failed; errors here are only printed.
            try {
                os?.close()
                process!!.destroy()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun getManufacturer(): String = Build.MANUFACTURER

    fun getOsVersion(): String = Build.VERSION.RELEASE

    fun getLanguage2(): String = Locale.getDefault().language

    fun getAvailableLocales(): Array<Locale> = Locale.getAvailableLocales()

    fun getModel(): String = Build.MODEL

    fun getDevice(): String = Build.DEVICE

    fun getBrand(): String = Build.BRAND

    fun getBoard(): String = Build.BOARD

    /**
     * 文件MD5
     */
    fun checkApkSignature(context: Context, orginalMD5: String) {
        // packageCodePath is the installed APK file, so the digest covers the whole package as
        // installed.
        val apkPath = context.packageCodePath
        try {
            val digest = MessageDigest.getInstance("MD5")
            // The file is read in 1 KB chunks, so the APK is never held in memory at once.
            val buffer = ByteArray(1024)
            val fis = FileInputStream(File(apkPath))
            var len: Int = fis.read(buffer)
            while (len != -1) {
                digest.update(buffer, 0, len)
                len = fis.read(buffer)
            }
            // Signum 1 keeps the value positive, so its hex form never carries a minus sign.
            val bi = BigInteger(1, digest.digest())
            // Lowercase hex padded to 32 characters, so a digest starting with zeros keeps them;
            // orginalMD5 must be in the same form.
            val currentMD5 = String.format("%032x", bi)
            fis.close()
            // Only a successful hash that differs ends the app. The exception paths below just
            // print the trace and return, so a read failure leaves the app running.
            if (currentMD5 != orginalMD5) {
                ToastUtil.showCenteredToast(
                    context,
                    "您使用的apk已被篡改,就下载官方安装包"
                )
                System.exit(0)
            }
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
