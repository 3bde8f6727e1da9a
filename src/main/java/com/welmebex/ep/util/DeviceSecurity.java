/*
 * Derives a device identifier and checks the installed APK. getDeviceId hashes ANDROID_ID plus
 * Build.SERIAL into a lowercase hex MD5 string. checkApkSignature hashes the whole APK file and,
 * if that hash is not a key of the given map, shows a toast and ends the process two seconds
 * later.
 */
package com.welmebex.ep.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class DeviceSecurity {
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        String serial = Build.SERIAL;

        // A null ANDROID_ID becomes the text "null" here; if MD5 is unavailable, this raw
        // concatenation is returned instead of a hash.
        String deviceId = androidId + serial;
        try {
            return md5(deviceId);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return deviceId;
    }

    private static String md5(String string) throws NoSuchAlgorithmException {
        MessageDigest mDigest = MessageDigest.getInstance("MD5");

        // getBytes uses the platform's default charset.
        byte[] result = mDigest.digest(string.getBytes());

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < result.length; i++) {
            //把参数转为无符号16进制
            String s = Integer.toHexString(result[i] & 0xFF);
            // Masking with 0xFF maps a negative byte into 0 to 255; 0x0A gives "a", which is
            // padded to "0a", so the 16 digest bytes always yield 32 characters.
            if (s.length() < 2) {
                sb.append(0);  //s如果一位则前补0
            }
            sb.append(s);
        }
        return sb.toString();
    }


    public static void checkApkSignature(Context context, HashMap<String, String> map) {
        String path = context.getPackageCodePath();//获取安装apk包的路径
        try {
            //得到存储md5算法的对象
            MessageDigest digest = MessageDigest.getInstance("MD5");
            FileInputStream fis = new FileInputStream(new File(path));
            byte[] bytes = new byte[1024];
            int len;
            // Reads the file in 1024-byte pieces so the whole APK never has to sit in memory.
            while ((len = fis.read(bytes)) > 0) {
                digest.update(bytes, 0, len);
            }
            fis.close();
            BigInteger bigInt = new BigInteger(1, digest.digest());
            //得到apk包的md5值 (32 hex characters, leading zeros kept)
            String packageMd5 = String.format("%032x", bigInt);
            // Only the keys of map are compared and its values are not read; an exception anywhere
            // above skips this check, so no exit is scheduled.
            if (!map.containsKey(packageMd5)) {
                //说明异常
                ToastUtil.INSTANCE.showCenteredToast(
                        context,
                        "您使用的apk已被篡改,就下载官方安最新装包,2s后退出app");

                TimerTask timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        System.exit(0);
                    }
                };

                // Timer runs the task on its own thread after 2000 ms, and System.exit(0) then
                // ends the whole process.
                new Timer().schedule(timerTask, 2000);
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
