/*
 * Zero-argument Producer singleton whose invoke always returns null; ComposeUtilsKt uses it as a
 * lazy default.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;

public final class NullContentProvider extends Lambda implements Producer {
    public static final NullContentProvider INSTANCE = new NullContentProvider();

    public NullContentProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return null;
    }
}
