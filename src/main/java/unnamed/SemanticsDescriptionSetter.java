/*
 * One-argument function that, when its flag is set, stores the given description under
 * SemanticsKeys.DESCRIPTION on the receiver it is applied to; otherwise it changes nothing. It
 * returns Unit in both cases.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SemanticsDescriptionSetter extends Lambda implements Function1 {
    public final String $description;
    public final boolean $shouldMergeDescendants;

    public SemanticsDescriptionSetter(boolean shouldSet, String description) {
        super(1);
        this.$shouldMergeDescendants = shouldSet;
        this.$description = description;
    }

    @Override
    public final Object invoke(Object obj2) {
        // Throws ClassCastException if the argument is not a SemanticsReceiver, and the null check
        // then rejects a null one.
        SemanticsReceiver receiver = (SemanticsReceiver) obj2;
        Intrinsics.checkNotNullParameter(receiver, "$this$semantics");
        if (this.$shouldMergeDescendants) {
            PropertyRef<Object>[] properties = SemanticsAccessors.delegatedProperties;
            String description = this.$description;
            // Checked only when the flag is set, so a null description is accepted while the flag
            // is false.
            Intrinsics.checkNotNullParameter(description, "description");
            receiver.set(SemanticsKeys.DESCRIPTION, description);
        }
        return Unit.INSTANCE;
    }

}
