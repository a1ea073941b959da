package unnamed;

import android.content.Context;

/**
 * Version B's name for the program's short messages (ToastUtil).
 */
public final class Toasts {
    public static void show(Context context, int resId) {
        ToastUtil.show(context, resId);
    }
}
