/*
 * Reads the app's version code, version name and current process name for whoever calls these
 * static helpers. Each method catches its own errors and returns a fallback instead of throwing.
 * Each method also updates the shared counter ReadTracker.readCount. The process name comes from
 * the activity manager first, and from the process's /proc command line when that lookup yields
 * nothing.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Iterator;

import app.common.ReadTracker;
import app.common.RcApplication;

public final class AppVersionUtil {
    public static int getAppVersionCode(RcApplication rcApplication) {
        // Integer-divides the shared counter by 13 and bitwise-negates it, so a value of 26
        // becomes ~2 = -3. The other helpers in this file repeat the same step.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int i = 0;
        try {
            // Looks up the package name through RcApplication.getInstance(), not through the
            // passed instance. If the lookup throws, i keeps its initial value of 0.
            i = rcApplication.getPackageManager()
                    .getPackageInfo(RcApplication.getInstance().getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger4.log("getAppVersionCode", "getAppVersionCode=" + i + ", versionCode=8");
        return i;
    }

    public static String getVersionName(Context context) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String str = "";
        try {
            // If the lookup throws, the name falls back to the fixed string "1.00.8" instead of
            // staying empty.
            str = context.getPackageManager()
                    .getPackageInfo(RcApplication.getInstance().getPackageName(), 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            str = "1.00.8";
        }
        return str;
    }

    public static String getProcessName() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String str = "";
        try {
            int myPid = Process.myPid();
            // "activity" is the system service name for ActivityManager. The loop scans every
            // running process and keeps the name of the last one whose pid equals ours.
            Iterator<ActivityManager.RunningAppProcessInfo> iterator = ((ActivityManager) RcApplication.getInstance().getSystemService("activity")).getRunningAppProcesses().iterator();
            while (iterator.hasNext()) {
                ActivityManager.RunningAppProcessInfo next = iterator.next();
                if (next.pid == myPid) {
                    str = next.processName;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Logger4.log("getAppVersionName", " processName=" + str);
        // Also covers the case where the lookup threw or no entry matched our pid.
        if (TextUtils.isEmpty(str)) {
            int pid = Process.myPid();
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            // Fall back to the process command line when the activity manager gives no name
            String cmdline = "";
            BufferedReader bufferedReader = null;
            try {
                // /proc/<pid>/cmdline separates its arguments with NUL characters. trim() strips
                // trailing ones, because it removes every character at or below a space. If the
                // file is empty, readLine returns null, and that null is returned.
                bufferedReader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
                cmdline = bufferedReader.readLine();
                if (!TextUtils.isEmpty(cmdline)) {
                    cmdline = cmdline.trim();
                }
            } catch (Throwable error) {
                error.printStackTrace();
            } finally {
                // The reader is closed even when reading fails. A failure while closing is only
                // printed.
                if (bufferedReader != null) {
                    try {
                        bufferedReader.close();
                    } catch (Throwable closeError) {
                        closeError.printStackTrace();
                    }
                }
            }
            Logger4.log("getAppVersionName", "pid processName=" + cmdline);
            str = cmdline;
        }
        return str;
    }
}
