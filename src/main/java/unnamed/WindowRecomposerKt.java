/*
 * Keeps one k35 per Context in a shared map and builds it on first request under the map's lock.
 * It is built from the global animator_duration_scale setting (its URI, the Context's
 * ContentResolver, a main-looper Handler and a channel), a scope from qf4.m() combined with ic3.a,
 * and the setting's current value. Later calls return the stored object. findCompositionContext
 * reads a z71 from a View tag.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import java.util.LinkedHashMap;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.Dispatchers;
import kotlin.coroutines.CoroutineContext;

public final class WindowRecomposerKt {
    /**
     * Keyed by Context. Nothing in this class removes entries, so each cached Context stays
     * referenced.
     */
    public static final LinkedHashMap recomposers = new LinkedHashMap();

    public static final k35 getOrCreateRecomposer(Context context) {
        LinkedHashMap map = recomposers;
        // Holding the lock across lookup and creation means two threads asking for the same
        // Context get one shared instance.
        synchronized (map) {
            Object recomposer = map.get(context);
            if (recomposer == null) {
                Uri uri = Settings.Global.getUriFor("animator_duration_scale");
                ContentResolver observer = context.getContentResolver();
                h channel = qf4.e(-1, null, 6);
                Handler flow = aj2.a(Looper.getMainLooper());
                hy5 handler = new hy5(channel, flow);
                gy5 coroutineScope = new gy5(observer, uri, handler, channel, context, null);
                hq4 recomposerCoroutineContext = new hq4(coroutineScope);
                fw2 broadcastFrameClock = qf4.m();
                tk1 effectJob = Dispatchers.getDefault();
                CoroutineContext getOrCreateRecomposer = broadcastFrameClock.k0(ic3.a);
                ContextScope channel2 = new ContextScope(getOrCreateRecomposer);
                c35 context2 = new c35(0L, Long.MAX_VALUE);
                // Falls back to 1.0 when the setting is absent.
                Float channel3 = Settings.Global.getFloat(context.getContentResolver(), "animator_duration_scale", 1.0f);
                x53 flow2 = vr.x(recomposerCoroutineContext);
                l35 effectJob2 = kc.c(channel3);
                x25 uri2 = vr.S(channel2, (CoroutineContext) flow2.d, (j52) flow2.b, effectJob2, context2, channel3);
                ug4 flow3 = new ug4(effectJob2, uri2);
                map.put(context, flow3);
                recomposer = flow3;
            }
            return (k35) recomposer;
        }
    }

    public static final z71 findCompositionContext(View view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Object viewTreeCompositionContext = view.getTag(vc4.androidx_compose_ui_view_composition_context);
        // Returns null when the tag is missing or holds another type.
        return viewTreeCompositionContext instanceof z71 ? (z71) viewTreeCompositionContext : null;
    }
}
