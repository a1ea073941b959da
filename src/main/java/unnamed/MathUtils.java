/*
 * Static helpers, each forwarding to one library or project call. The rounding helpers use
 * Kotlin's roundToInt, toInt truncates, and format passes only a prefix of its arguments to
 * String.format. The six bind/find methods are identical forwards to ViewFinder.setTextAndFind
 * with the same argument order.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

/**
 * Small shared steps: rounding, interpolation, string joins and formats, usage events, and the
 * text-and-find view binding step.
 */
public final class MathUtils {
    public static int roundToInt(float value) {
        // Ties round toward positive infinity, so 2.5 gives 3 and -2.5 gives -2. NaN throws
        // IllegalArgumentException, and out-of-range values clamp to the Int limits.
        return MathKt.roundToInt(value);
    }

    public static int roundToInt(double value) {
        return MathKt.roundToInt(value);
    }

    /**
     * A plain cast truncates toward zero: 2.9 gives 2 and -2.9 gives -2, while NaN gives 0.
     */
    public static int toInt(float value) {
        return (int) value;
    }

    /** (scale - fraction) * start + offset. */
    public static float lerp(float scale, float fraction, float start, float offset) {
        // For example, scale 1, fraction 0.25, start 100 and offset 10 give 0.75 * 100 + 10 = 85.
        return (scale - fraction) * start + offset;
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static StringBuilder concatBuilder(String first, String second, String third) {
        return new StringBuilder().append(first).append(second).append(third);
    }

    /** Formats with the first count arguments; expression names the call for the null check. */
    public static String format(Object[] args, int count, String format, String expression) {
        // Arrays.copyOf keeps the first count args and pads with nulls if count exceeds
        // args.length; args {a, b, c} with count 2 formats with a and b only, and a negative count
        // throws.
        String text = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(text, expression);
        return text;
    }

    public static void trackEvent(String event, String key, String value) {
        new Analytics.AnalyticsEvent(event).put(key, value).send();
    }

    public static void track(String event, String key, String value) {
        trackEvent(event, key, value);
    }

    public static ItemViewHolder inflateHolder(ViewGroup parent, String name, ViewGroup container, int layoutId) {
        // name is only the label used in the failure message when parent is null; the holder
        // itself is built from container and layoutId.
        Intrinsics.checkNotNullParameter(parent, name);
        return new ItemViewHolder(container, layoutId);
    }

    public static View bindView(int textRes, View textView, View root, int id) {
        // This is the same forward as the five methods below, so a change to
        // ViewFinder.setTextAndFind affects all six.
        return ViewFinder.setTextAndFind(textRes, textView, root, id);
    }

    public static View bindText(int textRes, View textView, View root, int id) {
        return ViewFinder.setTextAndFind(textRes, textView, root, id);
    }

    public static View bindButton(int textRes, View textView, View root, int id) {
        return ViewFinder.setTextAndFind(textRes, textView, root, id);
    }

    public static View findLabel(int textRes, View textView, View root, int id) {
        return ViewFinder.setTextAndFind(textRes, textView, root, id);
    }

    public static View findWithText(int textRes, View textView, View root, int id) {
        return ViewFinder.setTextAndFind(textRes, textView, root, id);
    }

    public static View loadView(int textRes, View textView, View root, int id) {
        return ViewFinder.setTextAndFind(textRes, textView, root, id);
    }
}
