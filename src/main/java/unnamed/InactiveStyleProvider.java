/*
 * Supplies the other image style as a shared producer: each `invoke()` builds plain `ImageOptions`
 * with caching turned on and no placeholder color set.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.jvm.internal.Lambda;

public final class InactiveStyleProvider extends Lambda implements Producer {

    public static final InactiveStyleProvider INSTANCE;

    static {
        INSTANCE = new InactiveStyleProvider();
    }

    public InactiveStyleProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        // The builder is created directly rather than through `Helpers2`, so it starts from the
        // builder's defaults.
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.setCacheable(true);
        return builder.build();
    }
}
