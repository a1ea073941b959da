/*
 * Holds a shared InvokeAdapter built from the identity save and restore functions, so values pass
 * through unchanged in both directions. createSaver builds an adapter from any non-null pair of
 * functions.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SaverFactory {
    public static final InvokeAdapter saver = createSaver(IdentitySave.INSTANCE, IdentityRestore.INSTANCE);

    public static final InvokeAdapter createSaver(Function2 save,
                                                  Function1 restore) {
        Intrinsics.checkNotNullParameter(save, "save");
        Intrinsics.checkNotNullParameter(restore, "restore");
        return new InvokeAdapter(save, restore);
    }
}
