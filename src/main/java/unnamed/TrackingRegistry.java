/*
 * Keeps one Slot per RegistryKey in a state map. Each Slot holds an entry built by entryFactory
 * from a key and an ActivationCallback, along with an observable int count starting at 0. current
 * records the key of the most recently activated KeyActivation.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;

public final class TrackingRegistry {
    /**
     * Null while no key is active.
     */
    public RegistryKey<?> current;
    public final Function2<RegistryKey<?>, ActivationCallback, RegistryEntry> entryFactory;
    public final StateMap<RegistryKey<?>, Slot<?>> slots = new StateMap<RegistryKey<?>, Slot<?>>();

    public TrackingRegistry(EntryFactory entryFactory) {
        this.entryFactory = entryFactory;
    }

    /**
     * Always works on DefaultKey.INSTANCE.
     */
    public final class KeyActivation implements ActivationCallback
    {
        public final RegistryKey<?> key;
        
        public KeyActivation() {
            this.key = DefaultKey.INSTANCE;
        }
        
        @Override
        public final void onActivate() {
            TrackingRegistry.this.current = this.key;
        }
        
        /**
         * Clears current only when it still holds this key, so a later activation by another key
         * is not undone.
         */
        @Override
        public final void onDeactivate() {
            final RegistryKey<?> current = TrackingRegistry.this.current;
            if (Intrinsics.areEqual(current, this.key)) {
                TrackingRegistry.this.current = null;
            }
        }
    }

    /**
     * count lives in a state holder, so reads through getCount can be observed; getCount reads the
     * value as a Number.
     */
    public final class Slot<T extends RegistryEntry> {
        public final T value;
        public final ValueState count;
        
        public Slot(final T value) {
            this.value = value;
            this.count = Utils.intStateOf(0);
        }
        
        public final int getCount() {
            return ((Number)this.count.getValue()).intValue();
        }
    }
}
