package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Stateless predicate. Use the shared instance rather than creating new ones.
 */
public final class ItemVisibilityPredicate extends Lambda implements Function1 {
    public static final ItemVisibilityPredicate instance;

    public ItemVisibilityPredicate() {
        // The 1 is the function's arity: it takes one argument.
        super(1);
    }

    /**
     * Returns whether the provider found for the scope has its flag set.
     */
    @Override
    public final Object invoke(Object o) {
        PropertyScope it = (PropertyScope) o;
        Intrinsics.checkNotNullParameter(it, "it");

        // Look up the provider for the scope
        ValueProvider decor = PackedMath.providerOf(it);
        // A missing provider or missing details yields false rather than throwing.
        if (decor == null) {
            return false;
        }

        // Get the provider's details
        ProviderDetails details = ProviderDetailsLookup.detailsOf(decor);
        if (details == null) {
            return false;
        }

        // Read the boolean flag
        boolean isVisible = details.visible;
        return isVisible;
    }

    static {
        instance = new ItemVisibilityPredicate();
    }
}
