/*
 * Singleton callback whose get returns the value held by the ProvidedValue that
 * ProviderHolder.INSTANCE.provider currently supplies.
 */
package unnamed;

import java.util.List;
import androidx.compose.runtime.ProvidedValue;

public final class DefaultProvider3 implements CancelCallback {
    public static final DefaultProvider3 INSTANCE = new DefaultProvider3();

    @Override
    public final Object get() {
        List entries = Defaults.entries;
        return ((ProvidedValue) ProviderHolder.INSTANCE.provider.get()).value();
    }

}
