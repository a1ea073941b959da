/*
 * Holds one shared instance whose applyVariation takes a typeface, variation settings and a
 * context; for a null typeface it returns null without reading the other arguments.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

public final class TypefaceVariationHelper {
    public static final TypefaceVariationHelper instance = new TypefaceVariationHelper();

    static {
        new ThreadLocal<>();
    }

    private TypefaceVariationHelper() {
    }

    public final Typeface applyVariation(Typeface typeface, VariationSettings variationSettings, Context context) {
        if (typeface != null) {
            throw null;
        }
        return null;
    }
}
