/*
 * Function that returns its argument unchanged; AnimatedContent uses it as the default content
 * key, so states are compared directly.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IdentityFunction extends Lambda implements Function1 {
    public static final IdentityFunction INSTANCE = new IdentityFunction();

    public IdentityFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object value) {
        return value;
    }
}
