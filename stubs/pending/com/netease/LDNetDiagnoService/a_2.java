package com.netease.LDNetDiagnoService;

import android.content.Context;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import unnamed.NetDiagnosisTask2;
import unnamed.StatusCallback;

/**
 * Stands in for the network diagnosis service of LDNetDiagnoService (a source-only project, not served), under the
 * app build's names: e the host, f the log, g the traceroute, h the listener, i whether to use the native
 * traceroute, j and l the threads it runs on. execute() traces the host on this machine; each hop reaches the
 * listener as it is found.
 */
public class a_2 extends NetDiagnosisTask2<String, String, String> {
    public static final ThreadFactory j = runnable -> new Thread(runnable, "LDNetDiagnoService");
    public static final ThreadPoolExecutor l = new ThreadPoolExecutor(1, 4, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), j);

    public final String e;
    public final StringBuilder f = new StringBuilder();
    public LDNetTraceRoute g;
    public final StatusCallback h;
    public boolean i;

    public a_2(Context context, String host, StatusCallback listener) {
        this.e = host;
        this.h = listener;
    }

    void publish(String line) {
        f.append(line).append('\n');
        handler.obtainMessage(2, new TaskResult<>(this, new String[]{line})).sendToTarget();
    }
}
