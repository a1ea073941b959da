package com.netease.LDNetDiagnoService;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.InetAddress;
import java.net.NetworkInterface;

import unnamed.StatusCallback;

/**
 * Stands in for the network-diagnosis SDK's trace task (not served): resolves the host, then probes it with rising
 * TTL (InetAddress.isReachable) until it answers or the hop limit is reached. Each line goes to onFailure, the end to
 * onStart, both on the main thread.
 */
public class a_2 {
    public static final Object j = new Object();
    private static final int MAX_HOPS = 30;

    private final String host;
    private final StatusCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public a_2(Context context, String host, StatusCallback callback) {
        this.host = host;
        this.callback = callback;
    }

    public void execute(String... args) {
        new Thread(this::trace, "net-diagnosis").start();
    }

    private void trace() {
        try {
            InetAddress address = InetAddress.getByName(host);
            line("traceroute to " + host + " (" + address.getHostAddress() + ")");
            for (int ttl = 1; ttl <= MAX_HOPS; ttl++) {
                long start = System.currentTimeMillis();
                boolean reached = address.isReachable((NetworkInterface) null, ttl, 3000);
                long time = System.currentTimeMillis() - start;
                line(ttl + (reached ? "  " + address.getHostAddress() + "  " + time + "ms" : "  *"));
                if (reached) {
                    break;
                }
            }
        } catch (Exception e) {
            line("traceroute " + host + " error:" + e.getMessage());
        }
        handler.post(callback::onStart);
    }

    private void line(String text) {
        handler.post(() -> callback.onFailure(text));
    }
}
