/*
 * Reads device and build facts from the platform: the Settings.Secure Android ID and a channel
 * string stored as manifest meta-data.
 */
package app.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.provider.Settings

object DeviceUtil {
    /**
     * 获取android id
     * @param context 上下文
     * @return androidId
     */
    fun getAndroidId(context: Context): String {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * 获取渠道值
     * @param context 上下文
     * @return 渠道值
     */
    fun getChannel(context: Context): String? {
        var channel: String? = null
        try {
            val applicationInfo: ApplicationInfo? = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            // The result is null when the application has no meta-data or no APK_CHANNEL entry.
            // Bundle.getString also gives null if the entry holds a non-string value, such as a
            // number.
            channel = applicationInfo!!.metaData?.getString("APK_CHANNEL")
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing package is logged, and the method falls through to return null.
            Logger.log("NameNotFoundException")
        }
        return channel
    }
}
