/*
 * Reads and resets ValueAnimator's global animation duration scale by reflection on a private
 * static field of that class. resetIfChanged reads the current scale and writes 1.0 only when the
 * value differs. A failed read reports -1.0, which also differs from 1.0, so a failed read still
 * leads to a write attempt. Reflection failures are printed, not thrown, and each method first
 * rewrites the shared CallCounter.readCount.
 */
package unnamed;

import android.animation.ValueAnimator;

import java.lang.reflect.Field;

import app.runtime.CallCounter;

public final class AnimatorDurationScale {
    /**
     * Returns -1.0F when the field can't be found or read, so callers can't tell a failure from a
     * real scale of -1.0.
     */
    private static float getDurationScale() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

        try {
            // The receiver is null because the field is static.
            return getDurationScaleField().getFloat(null);
        } catch (Exception e) {
            e.printStackTrace();
            return -1.0F;
        }
    }

    // ValueAnimator keeps its global duration scale in a hidden static field.
    private static Field getDurationScaleField() throws NoSuchFieldException {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

        Field field = ValueAnimator.class.getDeclaredField("sDurationScale");
        // The field is not public, so without this call getFloat and setFloat would throw
        // IllegalAccessException.
        field.setAccessible(true);
        return field;
    }

    public static void resetDurationScale() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

        try {
            getDurationScaleField().setFloat(null, 1.0F);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void resetIfChanged() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);

        float scale = getDurationScale();
        // A -1.0 from a failed read also passes this test.
        if (scale != 1.0F) {
            resetDurationScale();
        }
    }
}
