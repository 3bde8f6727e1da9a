/*
 * Sets up process-wide state at startup and keeps session, authentication and payment settings in
 * public static fields that any class can read or change. onCreate records this object as the
 * instance, loads the saved token into the network client, installs the crash handler, configures
 * the request parameters, runs the root check and stores the Android ID in AppConfig.signature.
 * saveToken writes the same preference entry that initTokenId reads, but it changes neither
 * TOKEN_ID nor the client token. The static helpers compare the package's dex checksum with an
 * expected value and look for su binaries.
 */
package com.welmebex.ep.app;

import android.content.Context;


import com.welmebex.ep.config.AppConfig;
import com.welmebex.ep.net.client.RetrofitClient;
import com.welmebex.ep.util.DeviceInfo;
import com.welmebex.ep.util.PrefsHelper;
import com.welmebex.ep.net.bean.RequestInfoBean;
import com.welmebex.ep.ui.base.BaseActivity;
import com.welmebex.ep.ui.base.BaseApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class MainApplication extends BaseApplication {
    /**
     * Static and set only through setActivity; it is separate from the per-instance
     * mCurrentActivity below.
     */
    public static BaseActivity activity;
    public static boolean resume;
    public static void setResume(boolean resume) {
        MainApplication.resume = resume;
    }
    public static boolean isAuth = false;
    public static boolean isSetPhoto = false;
    public static boolean isSetPwd = false;
    public static String photoAuthStatus = "上传照片";
    public static String photoAuthStatusColor = "#FF671B";
    public static String deviceNo = "wepay";
    public static String MEMBER_ID = "";
    public static String TOKEN_ID = "";
    public static String IPONE = "";
    public static String key = "";
    public static String name = "";
    public static String idCard = "";
    public static String rank = "";
    public static String ORDER_ID = "";
    public static String REALNAME = "";
    public static String fingerprintStatus = "CLOSE";//指纹支付开关状态
    public static String smallStatus = "CLOSE";//小额支付开关状态
    public static int smallAmount;//小额支付额度
    /**
     * Read and written only through isAidl and setAidl.
     */
    private boolean isAidl = false;

    /**
     * Assigned in onCreate, so getInstance returns null before the application has been created.
     */
    private static MainApplication INSTANCE = null;
    public static boolean click = true;

    public boolean isAidl() {
        return isAidl;
    }

    public void setAidl(boolean aidl) {
        isAidl = aidl;
    }

    public static MainApplication getInstance() {
        return INSTANCE;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public static BaseActivity getActivity() {
        return activity;
    }

    public static void setActivity(BaseActivity activity) {
        MainApplication.activity = activity;
    }
    /**
     * Returns the instance field, which is kept apart from the static activity field; each has its
     * own setter.
     */
    public BaseActivity getCurrentActivity() {

        return mCurrentActivity;
    }

    public void setCurrentActivity(BaseActivity currentActivity) {
        this.mCurrentActivity = currentActivity;
    }

    private BaseActivity mCurrentActivity = null;




    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other startup steps so that code they run can already reach
        // getInstance.
        INSTANCE = this;
        // Reads tokenId from the "wepay" preferences and passes it to RetrofitClient, so requests
        // carry the token saved by an earlier saveToken.
        initTokenId(getApplicationContext());

        CrashHandler.getInstance().init(this);

            // If initRetrofitClient throws, the trace is printed and startup continues, but
            // setRequestInfo is its last step and is then never reached.
            try {
                initRetrofitClient();
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

        // The returned boolean is not used here.
        isRoot();
        // The same Android ID is also sent, encoded, as MACHINE_NUM in initRetrofitClient.
        AppConfig.signature = DeviceInfo.INSTANCE.getAndroidId(this);

    }
    private void initTokenId(Context context){
        TOKEN_ID = PrefsHelper.getString(context,"wepay","tokenId");
        RetrofitClient.Companion.setMemberToken(TOKEN_ID);
    }
    public void saveToken(String tokenId){
        PrefsHelper.saveString(getApplicationContext(),"wepay","tokenId",tokenId);
    }

    /**
     * Reads the CRC-32 recorded for classes.dex in the installed package archive and ends the
     * process with status 0 when it differs from crct. An IOException is printed and the process
     * continues. If the archive has no classes.dex, getEntry returns null and the getCrc call
     * throws a NullPointerException that is not caught here.
     */
    public static void apkVerifyWithCRC(Context context, String crct) {
        String apkPath = context.getPackageCodePath();
        try {
            ZipFile zipFile = new ZipFile(apkPath);
            ZipEntry dexEntry = zipFile.getEntry("classes.dex");
            long crc = dexEntry.getCrc();
            zipFile.close();
            // Compared as decimal text: a CRC of 305419896 must match the string "305419896"
            // exactly, with no hex form or padding.
            String s = String.valueOf(crc);
            if (!s.equals(crct)) {
                System.exit(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns true if either su path exists and its listing shows owner execute or setuid.
     * /system/bin is checked before /system/xbin.
     */
    public static boolean isRoot() {
        File f = new File("/system/bin/su");
        if (f.exists() && isCanExecute("/system/bin/su")) {
            return true;
        }
        File f2 = new File("/system/xbin/su");
        return f2.exists() && isCanExecute("/system/xbin/su");
    }

    private static boolean isCanExecute(String filePath) {
        java.lang.Process p = null;
        //通过 ls -l 获取文件权限，从而判断是否拥有su权限
        try {
            // Runs a separate ls process; the finally block destroys it on every path.
            p = Runtime.getRuntime().exec("ls -l " + filePath);
            BufferedReader br =new BufferedReader(new InputStreamReader(p.getInputStream()));
            String str  = br.readLine();//drwxr-xr-x root root
            if (str != null && str.length() >= 4) {
                // In a listing such as "-rwsr-xr-x", index 0 is the file type and indexes 1 to 3
                // are the owner's permissions, so index 3 is 's' and the method returns true. For
                // "-rw-r--r--" it is '-' and the method returns false.
                char flag = str.charAt(3);
                if (flag == 's' || flag == 'x')
                    return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            if(p != null){
                p.destroy();
            }
        }
        // Reached after an IOException, on empty or short output, or when the owner has no execute
        // bit.
        return false;
    }

    private void initRetrofitClient() throws UnsupportedEncodingException {
        RetrofitClient.Companion.setProjectName("1.1");
        RetrofitClient.Companion.setAccessToken("Loan");
        RequestInfoBean requestInfoBean = new RequestInfoBean();
        requestInfoBean.setAPI_VERSION("1.1");
        // Formats to "application/vnd.paygate.loan-v1.1+json".
        requestInfoBean.setACCEPT(String.format("application/vnd.paygate.%s-v%s+json", "loan", "1.1"));
        requestInfoBean.setHOLDER_CODE("CF");
        requestInfoBean.setDEBUG(false);
        requestInfoBean.setMACHINE_NUM(RetrofitClient.Companion.encodeValue(DeviceInfo.INSTANCE.getAndroidId(this)));
        // All three timeouts are 60; the unit they are read in is decided by RetrofitClient.
        requestInfoBean.setDEFAULT_TIMEOUT(60L);
        requestInfoBean.setWRITE_TIMEOUT(60L);
        requestInfoBean.setREAD_TIMEOUT(60L);
        requestInfoBean.setBASE_URL("https://api.payment.example/");
        requestInfoBean.setFLAVOR("pro");
        // The language is captured once at startup, so a later change of the device locale does
        // not reach this header.
        requestInfoBean.setACCEPT_LANGUAGE(Locale.getDefault().getLanguage());
        requestInfoBean.setContext(getApplicationContext());
        RetrofitClient.Companion.setRequestInfo(requestInfoBean);
    }
}
