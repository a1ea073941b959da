/*
 * Switches a Canvas between Z-reordering and in-order drawing. On Q and later it calls the public
 * enableZ and disableZ. On releases before P it looks up two hidden Canvas barrier methods by
 * reflection, caches them in the static fields, and invokes the one that matches the flag. On P
 * itself it throws.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class CanvasZOrder {
    public static Method inorderBarrierMethod;
    public static Method reorderBarrierMethod;
    /**
     * Set after the first lookup even when a method was not found, so later calls skip the lookup
     * and a missing method leaves its field null, which makes that call do nothing.
     */
    public static boolean reflectionLoaded;

    @SuppressLint("SoonBlockedPrivateApi")
    public static void setCanvasZ(Canvas canvas, boolean z) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (z) {
                canvas.enableZ();
            } else {
                canvas.disableZ();
            }
        } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
            throw new IllegalStateException("This method doesn't work on Pie!");
        } else if (!reflectionLoaded) {
            try {
                reorderBarrierMethod = Canvas.class.getDeclaredMethod("insertReorderBarrier", new Class[0]);
                reorderBarrierMethod.setAccessible(true);
                inorderBarrierMethod = Canvas.class.getDeclaredMethod("insertInorderBarrier", new Class[0]);
                inorderBarrierMethod.setAccessible(true);
            } catch (NoSuchMethodException e) {
            }
            reflectionLoaded = true;
        }
        // Q and later were already handled by the public API above, so only older releases reach
        // the reflective calls below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return;
        }
        try {
            if (z) {
                if (reorderBarrierMethod != null) {
                    reorderBarrierMethod.invoke(canvas, new Object[0]);
                }
            }
            if (!z && inorderBarrierMethod != null) {
                inorderBarrierMethod.invoke(canvas, new Object[0]);
            }
        } catch (IllegalAccessException e2) {
        } catch (InvocationTargetException e3) {
            // An exception thrown inside the hidden method is rethrown as its cause wrapped in a
            // RuntimeException, while an access failure is ignored.
            throw new RuntimeException(e3.getCause());
        }
    }
}
