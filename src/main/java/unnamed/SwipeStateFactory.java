/*
 * A one-argument function that builds a new SwipeState from an anchor value, using the animation
 * spec, confirm callback and skip flag captured at construction.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import androidx.compose.animation.core.AnimationSpec;
import kotlin.jvm.internal.Lambda;

public final class SwipeStateFactory extends Lambda implements Function1 {
    public final AnimationSpec<Float> animationSpec;
    public final Function1<AnchorValue, Boolean> confirmValueChange;
    public final boolean skipPartiallyExpanded;

    public SwipeStateFactory(final AnimationSpec<Float> animationSpec, final Function1<? super AnchorValue, Boolean> confirmValueChange, final boolean skipPartiallyExpanded) {
        // The value 1 is the Kotlin Lambda arity, which matches the single anchor-value argument
        // of invoke.
        super(1);
        this.animationSpec = animationSpec;
        this.confirmValueChange = (Function1<AnchorValue, Boolean>) confirmValueChange;
        this.skipPartiallyExpanded = skipPartiallyExpanded;
    }

    @Override
    public final Object invoke(Object object) {
        AnchorValue anchorValue = (AnchorValue) object;
        // A null anchor value, spec or callback throws here through Kotlin's null checks instead
        // of reaching the SwipeState constructor.
        Intrinsics.checkNotNullParameter(anchorValue, "it");
        SheetStates.Companion companion = SheetStates.COMPANION;
        AnimationSpec<Float> spec = this.animationSpec;
        Intrinsics.checkNotNullParameter(spec, "animationSpec");
        Function1<AnchorValue, Boolean> confirm = this.confirmValueChange;
        Intrinsics.checkNotNullParameter(confirm, "confirmValueChange");
        // Each call returns a new state object, so callers receive separate states that share the
        // same spec and callback.
        return new SwipeState(spec, anchorValue, confirm, this.skipPartiallyExpanded);
    }
}
