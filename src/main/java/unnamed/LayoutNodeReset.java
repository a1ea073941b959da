/*
 * A one-argument function that clears the dirty flag on a PropertyScope and returns Unit. A null
 * argument is rejected.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LayoutNodeReset extends Lambda implements Function1 {
    public static final LayoutNodeReset INSTANCE = new LayoutNodeReset();

    public LayoutNodeReset() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        PropertyScope propertyScope = (PropertyScope) obj;
        Intrinsics.checkNotNullParameter(propertyScope, "layoutNode");
        // The flag is only written when it is set, so a node that is already clean is left
        // untouched.
        if (propertyScope.isDirty()) {
            propertyScope.setDirty(false);
        }
        return Unit.INSTANCE;
    }
}
