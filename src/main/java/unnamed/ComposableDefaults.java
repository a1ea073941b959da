package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * Content given to a destination before its own is supplied: it draws nothing.
 */
public final class ComposableDefaults {
    public static final Function4<Object, Object, Object, Object, Unit> defaultContent = (scope, entry, composer, changed) -> Unit.INSTANCE;
}
