/*
 * A zero-argument supplier that reads the current Offset from a Compose state on each call and
 * returns a new Offset built from its packed value.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Lambda;

public final class OffsetSupplier extends Lambda implements Producer {
    public final MutableState<Offset> provider;

    public OffsetSupplier(OffsetHolder offsetHolder) {
        super(0);
        this.provider = offsetHolder;
    }

    @Override
    public final Object invoke() {
        long packedValue = this.provider.getValue().packedValue;
        return new Offset(packedValue);
    }
}
