/*
 * Zero-argument producer returning a new ValueHolder(0) on each call; LazyHolder2 uses it as its
 * lazy initializer.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class Initializer extends Lambda implements Producer {
    public static final Initializer INSTANCE = new Initializer();

    @Override
    public final Object invoke() {
        return new ValueHolder(0);
    }

    public Initializer() {
        super(0);
    }
}
