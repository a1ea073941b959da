package com.bumptech.glide;

import android.os.Handler;
import android.os.Looper;

/**
 * Stands in for GlideIntegrationKt (Glide's Kotlin integration, not served): a() posts the runnable to
 * the main thread.
 */
public final class GlideIntegrationKt {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void a(Runnable runnable) {
        MAIN.post(runnable);
    }
}
