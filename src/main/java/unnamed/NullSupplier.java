/*
 * Shared zero-argument lambda that returns null whenever invoked.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class NullSupplier extends Lambda implements Producer {
    public static final NullSupplier INSTANCE = new NullSupplier();

    public NullSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
