/*
 * Shared stateless function that collapses a SelectionOwner's selection to its start by setting
 * end equal to start, so start 3, end 7 becomes start 3, end 3.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ResetSelectionFunction extends Lambda implements Function1 {
    public static final ResetSelectionFunction INSTANCE = new ResetSelectionFunction();

    public ResetSelectionFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        SelectionOwner owner = (SelectionOwner) obj;
        // A null argument fails here, before the selection is touched.
        Intrinsics.checkNotNullParameter(owner, "it");
        owner.getSelection().end = owner.getSelection().start;
        return Unit.INSTANCE;
    }
}
