package com.tencent.bugly.crashreport;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for Tencent Bugly's BuglyLog (com.tencent.bugly:crashreport): writes to the Android log and
 * keeps the lines that a crash report would carry.
 */
public class BuglyLog {
    public static final List<String> lines = new ArrayList<>();

    private static void record(String level, String tag, String msg) {
        synchronized (lines) {
            lines.add(level + "/" + tag + ": " + msg);
        }
    }

    public static void d(String tag, String msg) {
        record("D", tag, msg);
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        record("I", tag, msg);
        Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        record("W", tag, msg);
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        record("E", tag, msg);
        Log.e(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        record("E", tag, msg + "\n" + Log.getStackTraceString(tr));
        Log.e(tag, msg, tr);
    }
}
