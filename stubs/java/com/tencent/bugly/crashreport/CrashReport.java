package com.tencent.bugly.crashreport;

import android.content.Context;

/**
 * Stands in for Tencent Bugly's CrashReport (com.tencent.bugly:crashreport), whose native handler and
 * uploads can't run here: it records what it is told.
 */
public class CrashReport {
    public static String appId;
    public static boolean debug;
    public static String userId;
    public static String deviceModel;

    public static void initCrashReport(Context context, String appId, boolean debug) {
        CrashReport.appId = appId;
        CrashReport.debug = debug;
    }

    public static void setUserId(String userId) {
        CrashReport.userId = userId;
    }

    public static void setDeviceModel(Context context, String deviceModel) {
        CrashReport.deviceModel = deviceModel;
    }
}
