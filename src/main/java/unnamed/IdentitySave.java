/*
 * A Kotlin two-argument function that casts its first argument to Predicate and rejects null. It
 * returns the second argument unchanged and is the save side of SaverFactory.saver.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class IdentitySave extends Lambda implements Function2 {
    public static final IdentitySave INSTANCE = new IdentitySave();

    public IdentitySave() {
        super(2);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Predicate predicate = (Predicate) obj;
        Intrinsics.checkNotNullParameter(predicate, "$this$Saver");
        return obj2;
    }
}
