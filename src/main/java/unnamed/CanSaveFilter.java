/*
 * One-argument Kotlin function that SaveableHolder uses to decide whether a value may be saved. It
 * rejects a null argument through checkNotNullParameter.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CanSaveFilter extends Lambda implements Function1 {
    public final SaveableRegistry registry;

    public CanSaveFilter(SaveableRegistry saveableRegistry) {
        super(1);
        this.registry = saveableRegistry;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter(obj, "it");
        SaveableRegistry parent = this.registry;
        // A missing registry accepts everything. Otherwise the registry's canSave verdict is boxed
        // as TRUE or FALSE.
        if (parent == null || parent.canSave(obj)) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }
}
