/*
 * A single shared zero-argument lambda whose invoke returns jj1.a; InsetsConfig hands it to
 * LazyKt.lazy.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class UnitProvider extends Lambda implements Function0 {
    public static final UnitProvider INSTANCE = new UnitProvider();

    public UnitProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return jj1.a;
    }
}
