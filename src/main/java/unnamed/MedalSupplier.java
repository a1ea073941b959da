/*
 * Singleton ValueProvider2 whose get() returns what a delegate from SupplierUtils.memoize yields.
 * The delegate is built around an InstanceProvider wrapping one ProvidedValueImpl.
 */
package unnamed;

import androidx.compose.runtime.ProvidedValue;

public final class MedalSupplier implements ValueProvider2 {
    public static final MedalSupplier INSTANCE = new MedalSupplier();
    public final ValueProvider2 delegate;
    public MedalSupplier() {
        final ProvidedValueImpl $this$singleton = new ProvidedValueImpl();
        InstanceProvider lock = new InstanceProvider($this$singleton);
        this.delegate = SupplierUtils.memoize(lock);
    }

    @Override
    public final Object get() {
        // The cast throws ClassCastException if the delegate yields anything other than a
        // ProvidedValue.
        return ((ProvidedValue)this.delegate.get());
    }
}
