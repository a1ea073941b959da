/*
 * popUpTo option block used by GraphStartPopUpBuilder. Setting inclusive to true removes the
 * graph_start entry itself along with anything above it. After navigating from graph_start, the
 * target is therefore left with no graph_start entry beneath it.
 */
package app.nav;

import app.common.ReadTracker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PopUpToBuilder extends Lambda implements Function1 {

    public static final PopUpToBuilder INSTANCE = new PopUpToBuilder();

    public PopUpToBuilder() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        androidx.navigation.PopUpToBuilder options = (androidx.navigation.PopUpToBuilder) obj;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(options, "$this$popUpTo");
        options.setInclusive(true);
        return Unit.INSTANCE;
    }
}
