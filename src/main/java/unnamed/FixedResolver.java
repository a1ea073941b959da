/*
 * Factory that returns the Resolver given at construction for every request context. A null
 * context fails the Kotlin parameter check.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class FixedResolver implements Resolver.Factory {

    public final Resolver provider;

    public FixedResolver(Resolver.Default provider) {
        this.provider = provider;
    }

    @Override
    public final Resolver create(RequestContext it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return this.provider;
    }
}
