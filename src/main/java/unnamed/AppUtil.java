/*
 * Groups static helpers for an on-disk cache directory, MD5 hashing, count formatting and Compose
 * remember helpers, and also serves as a callback that dismisses a dialog on selection and turns a
 * Play Services Task into a Bundle or an IOException. The cache path lives in the shared static
 * cacheDir, where "/" means not yet set. initCacheDir must run with a Context before getCacheFile
 * yields a path under the app cache instead of under the filesystem root. The Compose helpers must
 * be called during composition, and each one balances its own startReplaceableGroup and
 * endReplaceableGroup calls.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import app.common.ReadTracker;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Density;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.foundation.AndroidEdgeEffectOverscrollEffect;
import androidx.compose.foundation.NoOpOverscrollEffect;
import androidx.compose.foundation.OverscrollConfiguration;
import androidx.compose.foundation.OverscrollConfiguration_androidKt;
import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.interaction.FocusInteractionKt;
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec;
import androidx.compose.animation.core.DecayAnimationSpec;
import androidx.compose.animation.core.DecayAnimationSpecKt;
import androidx.compose.foundation.gestures.DefaultFlingBehavior;
import androidx.compose.foundation.gestures.ScrollableKt;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

public final class AppUtil implements OnSelectionListener, Continuation {
    public static final AppUtil instance2;
    public static final AppUtil instance;
    /**
     * The value "/" means unset; initCacheDir replaces it with an absolute path ending in
     * "/svga/", so callers can append names directly.
     */
    public static String cacheDir = "/";
    public static int cacheState = 1;

    @Override
    public void onSelected(Dialog3 dialog, int index) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.dismiss();
    }

    public static File getCacheFile(String s) {
        // Builds the path by plain concatenation, so it relies on the stored directory ending in a
        // slash: with cacheDir ".../cache/svga/" and s "abc" the result is ".../cache/svga/abc/".
        // The getCacheDirPath call creates the cache directory if it is missing, but the returned
        // subfolder itself is not created.
        return new File(new StringBuilder(AppUtil.getCacheDirPath()).append(s).append("/").toString());
    }

    public static String getCacheDirPath() {
        // Only a configured path is created on demand; a failed mkdirs is ignored and the path is
        // returned regardless.
        if(!Intrinsics.areEqual(AppUtil.cacheDir, "/")) {
            File dir = new File(AppUtil.cacheDir);
            if(!dir.exists()) {
                dir.mkdirs();
            }
            return AppUtil.cacheDir;
        }
        return AppUtil.cacheDir;
    }

    public static void initCacheDir(Context context) {
        // Reinitialises only when the path is still "/" or its directory no longer exists, and
        // only with a non-null context, so an existing valid setting is kept.
        if(!(!Intrinsics.areEqual("/", AppUtil.getCacheDirPath()) && new File(AppUtil.getCacheDirPath()).exists() ? true : false) && context != null) {
            AppUtil.cacheDir = context.getCacheDir().getAbsolutePath() + "/svga/";
            File dir = new File(AppUtil.getCacheDirPath());
            if(!!dir.exists()) {
                dir = null;
            }
            if(dir != null) {
                dir.mkdirs();
            }
            AppUtil.cacheState = 1;
        }
    }

    public static String md5(String s) {
        try {
            Intrinsics.checkNotNullParameter(s, "str");
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            Charset charset = Charset.forName("UTF-8");
            Intrinsics.checkNotNullExpressionValue(charset, "forName(charsetName)");
            byte[] bytes = s.getBytes(charset);
            Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
            messageDigest.update(bytes);
            byte[] digest = messageDigest.digest();
            Intrinsics.checkNotNullExpressionValue(digest, "digest");
            // Each digest byte becomes two lowercase hex digits; %02x formats a Byte as unsigned,
            // so -1 gives "ff" and 10 gives "0a", and the 16-byte digest becomes a 32-character
            // string.
            String hash = "";
            for(int index = 0; index < digest.length; ++index) {
                StringBuilder builder = MapUtil.newBuilder(hash);
                Object[] args = {Byte.valueOf(digest[index])};
                String hex = String.format("%02x", Arrays.copyOf(args, 1));
                Intrinsics.checkNotNullExpressionValue(hex, "format(format, *args)");
                hash = builder.append(hex).toString();
            }
            return hash;
        }
        catch(Throwable throwable) {
            // Any failure, including a null input rejected by checkNotNullParameter, is rethrown
            // unchanged without being declared.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public Object then(Task task) throws IOException {
        if(task.isSuccessful()) {
            return (Bundle)task.getResult();
        }
        // Level 3 is Log.DEBUG, so the failure is logged only when debug logging is enabled for
        // the "Rpc" tag.
        if(Log.isLoggable("Rpc", 3)) {
            String s = String.valueOf(task.getException());
            Log.d("Rpc", s.length() == 0 ? new String("Error making request: ") : "Error making request: " + s);
        }
        // Every unsuccessful task ends in this IOException, which keeps the task's exception as
        // its cause so that work chained on the Task sees a failure.
        throw new IOException("SERVICE_NOT_AVAILABLE", task.getException());
    }

    /**
     * Deletes everything inside the directory but leaves the directory itself in place; a missing
     * path, or one where listFiles returns null, does nothing.
     */
    public static void deleteRecursively(String s) {
        try {
            File dir = new File(s);
            if(!dir.exists()) {
                dir = null;
            }
            if(dir != null) {
                File[] files = dir.listFiles();
                if(files != null) {
                    for(int index = 0; index < files.length; ++index) {
                        File file = files[index];
                        if(file.exists()) {
                            if(file.isDirectory()) {
                                String absolutePath = file.getAbsolutePath();
                                Intrinsics.checkNotNullExpressionValue(absolutePath, "file.absolutePath");
                                // Subdirectories are emptied first because File.delete cannot
                                // remove a non-empty directory.
                                AppUtil.deleteRecursively(absolutePath);
                            }
                            file.delete();
                        }
                    }
                }
            }
        }
        catch(Exception e) {
            Intrinsics.checkNotNullParameter("Clear svga cache path: " + s + " fail", "msg");
        }
    }

    public static OverscrollEffect rememberLocalHost(Composer composer) {
        composer.startReplaceableGroup(1809802212);
        composer.startReplaceableGroup(-81138291);
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        OverscrollConfiguration config = composer.consume(OverscrollConfiguration_androidKt.getLocalOverscrollConfiguration());
        OverscrollEffect result;
        // A null overscroll configuration disables the effect and returns the shared no-op
        // instance without touching remembered slots.
        if(config != null) {
            composer.startReplaceableGroup(511388516);
            boolean changed = composer.changed(context) | composer.changed(config);
            Object cached = composer.rememberedValue();
            // The effect is rebuilt on first composition, while the slot is still empty, or when
            // the context or configuration changes; otherwise the remembered instance is reused
            // across recompositions.
            if(changed || cached == Composer.Companion.getEmpty()) {
                cached = new AndroidEdgeEffectOverscrollEffect(context, config);
                composer.updateRememberedValue(cached);
            }
            composer.endReplaceableGroup();
            result = (OverscrollEffect)cached;
        }
        else {
            result = NoOpOverscrollEffect.INSTANCE;
        }
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        return result;
    }

    /**
     * Chains two remembered values: the decay spec is keyed on the density value and the fling
     * behavior is keyed on that spec. A density change rebuilds both, while other recompositions
     * return the same DefaultFlingBehavior.
     */
    public static final DefaultFlingBehavior rememberDensityScale(Composer composer) {
        composer.startReplaceableGroup(1107739818);
        composer.startReplaceableGroup(904445851);
        Density density = composer.consume(CompositionLocalsKt.getLocalDensity());
        Float densityValue = density.getDensity();
        composer.startReplaceableGroup(1157296644);
        boolean z = composer.changed(densityValue);
        Object cachedSpec = composer.rememberedValue();
        if(z || cachedSpec == Composer.Companion.getEmpty()) {
            cachedSpec = DecayAnimationSpecKt.generateDecayAnimationSpec(new SplineBasedFloatDecayAnimationSpec(density));
            composer.updateRememberedValue(cachedSpec);
        }
        composer.endReplaceableGroup();
        DecayAnimationSpec spec = (DecayAnimationSpec)cachedSpec;
        composer.endReplaceableGroup();
        composer.startReplaceableGroup(1157296644);
        boolean z1 = composer.changed(spec);
        Object cachedHolder = composer.rememberedValue();
        if(z1 || cachedHolder == Composer.Companion.getEmpty()) {
            cachedHolder = new DefaultFlingBehavior(spec, ScrollableKt.getDefaultScrollMotionDurationScale());
            composer.updateRememberedValue(cachedHolder);
        }
        composer.endReplaceableGroup();
        DefaultFlingBehavior holder = (DefaultFlingBehavior)cachedHolder;
        composer.endReplaceableGroup();
        return holder;
    }

    public static final MutableState rememberVisibleState(InteractionSource source, Composer composer, int changed) {
        // The returned state holds true while the source reports a focus interaction and updates
        // as focus interactions arrive.
        return (MutableState) FocusInteractionKt.collectIsFocusedAsState(source, composer, changed);
    }

    /**
     * Negative values and values below 100000 come back as plain digits. From 100000 up to, but
     * not including, Long.MAX_VALUE the value is scaled to thousands or millions with one decimal:
     * 123456 gives "123.5K", 2500000 gives "2.5M", and 99999 stays "99999". Locale.US keeps the
     * decimal separator a dot.
     */
    public static String formatCount(long v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        String s = String.valueOf(v);
        if(100000L <= v && v < 1000000L || false ? true : false) {
            s = String.format(Locale.US, "%.1f", Arrays.copyOf(new Object[]{(((float)v)) / 1000.0f}, 1)).concat("K");
        }
        else if(1000000L <= v && v < Long.MAX_VALUE || false ? true : false) {
            s = String.format(Locale.US, "%.1f", Arrays.copyOf(new Object[]{(((float)v)) / 1000000.0f}, 1)).concat("M");
        }
        return s;
    }

    // rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        instance2 = new AppUtil();
        instance = new AppUtil();
    }
}
