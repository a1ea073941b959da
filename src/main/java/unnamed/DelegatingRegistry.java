/*
 * SaveableRegistry that passes canSave, saveState, consumeRestored and registerProvider straight
 * to the wrapped registry. Each value or key is null-checked first, so a null fails here rather
 * than inside the wrapped registry.
 */
package unnamed;

import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class DelegatingRegistry implements SaveableRegistry {
    public final Producer<Unit> delegate;
    public final SaveableRegistry saveableStateRegistry;

    /**
     * The registry comes in as a DefaultSaveableRegistry but is stored and called only through the
     * SaveableRegistry interface.
     */
    public DelegatingRegistry(DefaultSaveableRegistry saveableStateRegistry, SavedStateClearer savedStateClearer) {
        this.saveableStateRegistry = saveableStateRegistry;
        this.delegate = savedStateClearer;
    }

    @Override
    public final boolean canSave(Object value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return this.saveableStateRegistry.canSave(value);
    }

    @Override
    public final Map<String, List<Object>> saveState() {
        return this.saveableStateRegistry.saveState();
    }

    @Override
    public final Object consumeRestored(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.saveableStateRegistry.consumeRestored(key);
    }

    @Override
    public final SaveableRegistry.Registration registerProvider(String key, Producer<? extends Object> valueProvider) {
        Intrinsics.checkNotNullParameter(key, "key");
        return this.saveableStateRegistry.registerProvider(key, valueProvider);
    }
}
