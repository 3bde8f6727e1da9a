/*
 * Decides whether the screen in front belongs to this app or to a system app. isAppOnTop first
 * rebuilds the static list of package names flagged FLAG_SYSTEM, then reads the foreground
 * package. On Android 5.0 and up it gets that package from getForegroundProcessName, which
 * inspects running processes through a reflected field; on older releases it takes the top
 * activity of the newest running task. It answers true when that name equals the app's own package
 * or any collected system package, and false when the name is unknown or the foreground check
 * throws.
 */
package com.welmebex.ep.util;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AntiHijackingUtil {

	private List<ApplicationInfo> installedApplications;// 已安装应用集合
	public static final String TAG = "AntiHijackingUtil";
	private static PackageManager packageManager = null;

	private static List<String> systemPackages = new ArrayList<String>();

	public static boolean isAppOnTop(Context context) {
		packageManager = context.getPackageManager(); // 包管理器

		List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES);// 获取所有已安装应用的信息
		Collections.sort(installedApplications, new ApplicationInfo.DisplayNameComparator(packageManager));// 按应用程序的名字排序

		List<ApplicationInfo> systemApps = new ArrayList<ApplicationInfo>(); // 系统应用
		// systemPackages is static; it is refilled on every call, so names do not pile up.
		AntiHijackingUtil.systemPackages.clear();
		for (ApplicationInfo app : installedApplications) {
			// FLAG_SYSTEM is a single bit of flags, so the mask tests that bit alone.
			boolean isSystemApp = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
			if (isSystemApp) {
				AntiHijackingUtil.systemPackages.add(app.packageName);
			}
		}

		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

		// Build.VERSION.SDK is a string; if it fails to parse, sdkVersion stays 0 and the older
		// task-based path is taken.
		int sdkVersion = 0;
		// 该方法获取到的当前版本为整型
		try {
			sdkVersion = Integer.valueOf(Build.VERSION.SDK);
		} catch (NumberFormatException e) {
		}
		try {
			// flag lets both comparisons run; a match with the own package or any system package
			// sets it true, and a null foreground name leaves it false.
			boolean flag=false;
			String tmpName=null;
			if (sdkVersion >= Build.VERSION_CODES.LOLLIPOP) {  //5.0+
				tmpName=getForegroundProcessName(context);
				if(tmpName != null){
					if (tmpName.equals(context.getPackageName())) {
						flag=true;
					}
					for(String item:systemPackages){
						if(item.equals(tmpName)){
							flag=true;
						}
					}
				}
			} else {
				// Asks for one task, the most recent; an empty list makes get(0) throw, which the
				// outer catch turns into false.
				List<ActivityManager.RunningTaskInfo> runningTaskInfo = am.getRunningTasks(1);
				ComponentName componentInfo = runningTaskInfo.get(0).topActivity;
				String name = componentInfo.getPackageName();
				if (name != null) {
					if (name.equals(context.getPackageName())) {
						return true;
					}
					for(String item:systemPackages){
						if(item.equals(name)){
							return true;
						}
					}
				}
			}
			return flag;
		} catch (Exception e) {
		}
		return false;
	}

	public static void setSystemPackages(List<String> systemPackages) {
	}


	public static String getForegroundProcessName(Context context) {
		ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);

		Field processStateField = null;
		try {
			// If this lookup fails, processStateField stays null, getInt below throws inside its
			// own catch, state stays null, no process is chosen and the method returns null.
			processStateField = ActivityManager.RunningAppProcessInfo.class.getDeclaredField("processState");
		} catch (Exception e) {
			e.printStackTrace();
		}

		List<RunningAppProcessInfo> pInfo = activityManager.getRunningAppProcesses();
		RunningAppProcessInfo foregroundAppProcess = null;
		for (int i = 0; i < pInfo.size(); i++) {
			RunningAppProcessInfo aInfo = pInfo.get(i);


			// Only processes at foreground importance are candidates, and the first whose
			// reflected processState reads 2 is taken; with none, the result is null.
			if (aInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
				Integer state = null;
				try {
					state = processStateField.getInt(aInfo);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if (state != null && state == 2) {
					foregroundAppProcess = aInfo;
					break;
				}
			}
		}

		String foregroundAppPackageName = null;
		if (foregroundAppProcess != null) {
			// The process name is what isAppOnTop compares against package names.
			foregroundAppPackageName = foregroundAppProcess.processName;

		}
		return foregroundAppPackageName;
	}
}
