/*
 * Small static helpers: testing a Compose modifier element against a predicate, launching a
 * coroutine on the main dispatcher, building image options, joining a string pair, and mapping
 * integer codes to names.
 */
package unnamed;

import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class Helpers2 {
    /**
     * The predicate's result is cast to Boolean and unboxed into the return value.
     */
    public static boolean matches(Modifier.Element e, Function1 predicate) {
        Intrinsics.checkNotNullParameter(predicate, "predicate");
        return (Boolean) predicate.invoke(e);
    }
    /**
     * Starts the block at once on Dispatchers.getMain() and returns the Job from launch as an
     * Object.
     */
    public static Object runOnMain(CoroutineScope scope, SuspendLambda block) {
        return BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, (Function2) block);
    }
    public static ImageOptions.Builder newBuilder(boolean skipCache) {
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.setSkipCache(skipCache);
        return builder;
    }
    /**
     * For example ("size ", 3, "x", 4) gives "size 3x4".
     */
    public static String formatPair(String prefix, int first, String separator, int second) {
        return new StringBuilder(prefix).append(first).append(separator).append(second).toString();
    }
    public static String statusName(int status) {
        if (status == 1) return "OK";
        if (status == 2) return "TRANSIENT_ERROR";
        if (status == 3) return "FATAL_ERROR";
        if (status == 4) return "INVALID_PAYLOAD";
        // Any code other than 1 to 4 returns the four-letter string "null" rather than a null
        // reference.
        return String.valueOf((Object)null);
    }
    public static String measurePolicyName(int policy) {
        if (policy == 1) return "InMeasureBlock";
        if (policy == 2) return "InLayoutBlock";
        if (policy == 3) return "NotUsed";
        // As with statusName, an unknown policy returns the string "null".
        return String.valueOf((Object)null);
    }
}
