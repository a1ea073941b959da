/*
 * Base for classes that hold a Kotlin callback taking InfoData; the constructor rejects null and
 * stores the callback.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public abstract class InfoConsumer {
    public final Function1<InfoData, Unit> callback;

    public InfoConsumer(Function1<? super InfoData, Unit> info) {
        Intrinsics.checkNotNullParameter(info, "info");
        callback = (Function1<InfoData, Unit>) info;
    }
}
