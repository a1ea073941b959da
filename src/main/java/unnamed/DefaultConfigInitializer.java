/*
 * Zero-argument producer used as the lazy initializer for the default configuration; each invoke
 * builds a new ShapeSet with four null arguments and the value 31.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class DefaultConfigInitializer extends Lambda implements Producer<Object> {

    public static final DefaultConfigInitializer instance = new DefaultConfigInitializer();

    public DefaultConfigInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        int n = 31;
        return new ShapeSet(null, null, null, null, n);
    }
}
