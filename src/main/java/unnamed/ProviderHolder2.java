/*
 * Supplies a lazily built value: the first get() runs DefaultValueFactory through FactoryAdapter
 * inside a Kotlin lazy, and later calls return the cached result cast to ProvidedValue.
 */
package unnamed;

import androidx.compose.runtime.ProvidedValue;
import kotlin.LazyKt;

public final class ProviderHolder2 implements ValueProvider2 {

    public final ValueProvider2 provider;

    @Override
    public final Object get() {
        return (ProvidedValue) provider.get();
    }

    public ProviderHolder2() {
        DefaultValueFactory factory = new DefaultValueFactory();
        FactoryAdapter adapter = new FactoryAdapter(factory);
        provider = LazyKt.lazy(adapter)::getValue;
    }

    public static final ProviderHolder2 instance = new ProviderHolder2();

}
