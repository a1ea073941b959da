/*
 * Holds a lazily built DefaultState and gives text styles a fallback font family.
 */
package unnamed;

import kotlin.LazyKt;

public final class StateUtils {

    public static final LazyValue defaultStateHolder = LazyKt.lazy(StateProvider.INSTANCE);

    public static final TextStyle withFallback(TextStyle base, FontFamily defaultStyle) {
        // A style that already sets a font family is returned unchanged; only a missing family is
        // filled in from defaultStyle.
        if (base.spanStyle.fontFamily == null) {
            // Create a new TextStyle with the fallback
            return TextStyle.copy(base, 0, 0, null, defaultStyle, 0, 0, null, 4194271);
        } else {
            return base;
        }
    }
}
