/*
 * Builds an identity label of the form name@hex for any object, using either the given name or one
 * taken from the object's class.
 */
package unnamed;

import java.util.Arrays;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

public final class IdentityStringsKt {
    public static final String describeObject(Object obj, String str) {
        Intrinsics.checkNotNullParameter(obj, "obj");
        if (str == null) {
            // Anonymous classes have no simple name, so their full binary name is used instead.
            if (obj.getClass().isAnonymousClass()) {
                str = obj.getClass().getName();
            } else {
                str = obj.getClass().getSimpleName();
            }
        }
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        // The identity hash is written in lowercase hex, zero-padded to at least seven digits: a
        // hash of 255 gives 00000ff.
        String format = String.format("%07x", Arrays.copyOf(new Object[]{Integer.valueOf(System.identityHashCode(obj))}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        return str + '@' + format;
    }
}
