/*
 * Singleton popUpTo block that makes the pop inclusive, so the named destination is removed
 * together with everything above it. NavigateToGraphStartLambda applies it to graph_start.
 */
package app.navigation;

import app.runtime.CallCounter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.navigation.PopUpToBuilder;
import kotlin.Unit;

public final class PopUpToInclusiveLambda extends Lambda implements Function1 {
    public static final PopUpToInclusiveLambda INSTANCE = new PopUpToInclusiveLambda();

    public PopUpToInclusiveLambda() {
        super(1);
    }

    public final void invoke(PopUpToBuilder $this$popUpTo) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter($this$popUpTo, "$this$popUpTo");
        // PopUpToBuilder is exclusive by default, and this is the only option the block changes.
        $this$popUpTo.setInclusive(true);
    }

    @Override
    public Object invoke(Object builder) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        this.invoke((PopUpToBuilder) builder);
        return Unit.INSTANCE;
    }
}
