/*
 * Loads a native library and starts native signature verification in one of two modes. Results go
 * to a secondary log for mode 0 or a primary log for mode 1. whenLoaded runs its callback at once
 * when loading is done, and otherwise schedules the load through ThreadUtils.postOrRun. The native
 * side reports back through callbackAfLog. Load state is kept in static fields shared by every
 * caller.
 */
package com.cyrivik.standard.jni;

import android.content.Context;

import androidx.annotation.Keep;

import unnamed.LocaleUtils;
import unnamed.PrimaryVerifyLog;
import unnamed.SecondaryVerifyLog;
import unnamed.ThreadUtils;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class TamiJni {
    public static final TamiJni instance = new TamiJni();
    /**
     * Set after a successful System.loadLibrary; once true, later calls skip loading and report
     * true.
     */
    public static boolean loaded;
    /**
     * Counts load tries across all callers; it is never reset.
     */
    public static int loadAttempts;

    private TamiJni() {}

    private static final void loadLibrary(Function1 callback) {
        if (loaded) {
            if (callback != null) {
                callback.invoke(true);
            }
            return;
        }
        // Give up after ten attempts without notifying the callback
        if (loadAttempts >= 10) {
            return;
        }
        loadAttempts++;
        try {
            System.loadLibrary("encipher");
            loaded = true;
        } catch (UnsatisfiedLinkError e) {
            // A failed load leaves loaded false, so the callback gets false and a later call may
            // try again.
            loaded = false;
        }
        if (callback != null) {
            callback.invoke(Boolean.valueOf(loaded));
        }
    }

    public static final void ensureLoaded(Function1 callback) {
        loadLibrary(callback);
    }

    /**
     * Returns the state at call time, so it returns false while a load is still scheduled and the
     * callback comes later.
     */
    public static final boolean whenLoaded(Function1<? super Boolean, Unit> callback) {
        if (!loaded) {
            ThreadUtils.postOrRun(() -> ensureLoaded(callback));
        } else if (callback != null) {
            callback.invoke(true);
        }
        return loaded;
    }

    public final void startVerifySecondary(final Context context, final String packageName) {
        whenLoaded(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isLoaded) {
                if (isLoaded) {
                    // Mode 0 here pairs with SecondaryVerifyLog in callbackAfLog, and mode 1 with
                    // PrimaryVerifyLog.
                    TamiJni.instance.tamiVerifyJ(context, packageName, 0);
                } else {
                    // A load failure is reported with code 1 and an empty payload.
                    SecondaryVerifyLog.report("", 1, ".so load failed");
                }
                return Unit.INSTANCE;
            }
        });
    }

    public final void startVerifyPrimary(final Context context, final String packageName) {
        whenLoaded(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean isLoaded) {
                if (isLoaded) {
                    TamiJni.instance.tamiVerifyJ(context, packageName, 1);
                } else {
                    PrimaryVerifyLog.report("", 1, ".so load failed");
                }
                return Unit.INSTANCE;
            }
        });
    }

    private final native int tamiVerifyJ(Context context, String packageName, int mode);

    // Called from native code with the verification result
    @Keep
    public static final void callbackAfLog(String json, int mode) {
        String reason = "";
        int code = 0;
        // An empty payload reports code 1 with a reason; otherwise code 0 and an empty reason are
        // sent.
        if (LocaleUtils.isEmpty(json)) {
            reason = "app signature failed";
            code = 1;
        }
        // Modes other than 0 and 1 report nothing.
        if (mode == 0) {
            SecondaryVerifyLog.report(json, code, reason);
        } else if (mode == 1) {
            PrimaryVerifyLog.report(json, code, reason);
        }
    }
}
