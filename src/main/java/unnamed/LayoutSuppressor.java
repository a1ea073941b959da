package unnamed;

import android.os.Build;
import android.view.ViewGroup;

import java.lang.reflect.Method;

/**
 * Helper to suppress ViewGroup layout calls; below API 29 the call is tried
 * once and disabled if the method is missing.
 */
public final class LayoutSuppressor {

    public static boolean suppressLayoutChecked;
    public static boolean suppressLayoutEnabled = true;
    public static Method suppressLayoutMethod;

    public static void suppressLayout(ViewGroup viewGroup, boolean suppress) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            viewGroup.suppressLayout(suppress);
        } else if (suppressLayoutEnabled) {
            try {
                viewGroup.suppressLayout(suppress);
            } catch (NoSuchMethodError e) {
                suppressLayoutEnabled = false;
            }
        }
    }
}
