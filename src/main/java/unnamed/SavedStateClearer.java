/*
 * Deferred action that passes the stored key to registry.a.m only when its flag is set. It returns
 * Unit either way.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class SavedStateClearer extends Lambda implements Producer {
    public final boolean clearRegistryStateForNextSaveImmediately;
    public final androidx.savedstate.a_2 registry;
    public final String key;

    public SavedStateClearer(boolean clearImmediately, androidx.savedstate.a_2 registry, String key) {
        super(0);
        this.clearRegistryStateForNextSaveImmediately = clearImmediately;
        this.registry = registry;
        this.key = key;
    }

    @Override
    public final Object invoke() {
        if (this.clearRegistryStateForNextSaveImmediately) {
            androidx.savedstate.a_2 registry = this.registry;
            String key = this.key;
            // Throws NullPointerException for a null key, but only on this branch, so a null key
            // goes unnoticed when the flag is false.
            Intrinsics.checkNotNullParameter(key, "key");
            registry.a.m(key);
        }
        return Unit.INSTANCE;
    }
}
