/*
 * Zero-argument producer with no state whose invoke returns the boxed integer 200 every time; the
 * shared INSTANCE can be passed wherever a Producer is expected.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class FixedLimitProvider extends Lambda implements Producer {
    public static final FixedLimitProvider INSTANCE = new FixedLimitProvider();

    public FixedLimitProvider() {
        super(0);
    }

    @Override // unnamed.Producer
    public final Object invoke() {
        return 200;
    }
}
