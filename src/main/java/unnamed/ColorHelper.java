package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ColorHelper {

    public static final class Impl {

        public static int resolve(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }

        public static int getColor(Context context, int id) {
            return ContextCompat.getColor(context, id);
        }
    }
}
