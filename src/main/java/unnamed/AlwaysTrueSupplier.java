/*
 * Zero-argument lambda singleton whose invoke always returns Boolean.TRUE; IconSizes passes it to
 * a lazy value.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class AlwaysTrueSupplier extends Lambda implements Producer {
    public static final AlwaysTrueSupplier INSTANCE = new AlwaysTrueSupplier();

    public AlwaysTrueSupplier() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return Boolean.TRUE;
    }
}
