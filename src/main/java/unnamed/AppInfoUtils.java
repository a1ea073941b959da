/*
 * Static helpers that read this app's version code and name from the package manager, find the
 * current process's name and test whether another package is installed. Each lookup catches its
 * own failure, prints the stack trace and returns a default instead: 0, a fixed version string, an
 * empty name or false.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

public final class AppInfoUtils {
	public static int getAppVersionCode(Context context) {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		int m_versionCode = 0;
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(AppRuntime.getInstance().getPackageName(), 0);
			m_versionCode = packageInfo.versionCode;
		} catch (Exception e) {
			e.printStackTrace();
		}

		Logger.debug("getAppVersionCode", "getAppVersionCode=" + m_versionCode + ", versionCode=76");
		return m_versionCode;
	}

	public static String getAppVersionName(Context context) {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		String m_versionName;
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(AppRuntime.getInstance().getPackageName(), 0);
			m_versionName = packageInfo.versionName;
		} catch (Exception e) {
			e.printStackTrace();
			m_versionName = "2.20.76";
		}

		return m_versionName;
	}

	public static String getProcessName() {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		String processName = "";
		try {
			int pid = android.os.Process.myPid();
			ActivityManager mActivityManager = (ActivityManager) AppRuntime.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
			// The loop runs to the end, so if several entries share this pid the last one wins; a
			// null process list throws inside the try and leaves the name empty.
			for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
				if (appProcess.pid == pid) {
					processName = appProcess.processName;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Logger.debug("getAppVersionName", " processName=" + processName);
		// An empty name from the process list falls back to reading the kernel's command line file
		// for this pid.
		if (TextUtils.isEmpty(processName)) {
			int pid = android.os.Process.myPid();
			processName = readProcessNameFromPid(pid);
			Logger.debug("getAppVersionName", "pid processName=" + processName);
		}
		return processName;
	}

	private static String readProcessNameFromPid(int pid) {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		BufferedReader cmdlineReader = null;
		try {
			cmdlineReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
			String processName = cmdlineReader.readLine();
			if (!TextUtils.isEmpty(processName)) {
				// cmdline separates arguments with NUL characters and readLine stops only at a
				// line break or the end, so trailing NULs stay in the string; trim() drops them
				// because it removes every char up to U+0020.
				processName = processName.trim();
			}
			// An empty file makes readLine return null, which is returned as is; only a thrown
			// error leads to the empty string below.
			return processName;
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		} finally {
			try {
				if (cmdlineReader != null) {
					cmdlineReader.close();
				}
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
		}
		return "";
	}

	public static boolean isPackageInstalled(Context context, String packageName) {
		CallCounter.readCount = ~(CallCounter.readCount / 13);
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
			if (packageInfo != null) {
				return true;
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return false;
	}
}
