/*
 * A zero-argument function singleton that builds a new ChatFeatureAdapter(0) on every invoke.
 * AppSingletons hands it to LocalFactory.create to make defaultValue.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactory extends Lambda implements Function0 {
    public static final DefaultFactory INSTANCE = new DefaultFactory();

    public DefaultFactory() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return new ChatFeatureAdapter(0);
    }
}
