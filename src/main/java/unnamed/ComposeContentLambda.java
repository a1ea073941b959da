/*
 * Composable content wrapper. When the Compose runtime calls it with a composer and change flags,
 * it either skips the group or calls the stored content lambda with the stored scope.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;

public final class ComposeContentLambda extends Lambda implements Function2 {
    public final Function3<ConstraintsScope, Composer, Integer, Unit> content;
    public final BoxWithConstraintsScopeImpl scope;
    public final int changedFlags;

    public ComposeContentLambda(Function3<? super ConstraintsScope, ? super Composer, ? super Integer, Unit> content, BoxWithConstraintsScopeImpl scope, int changedFlags) {
        super(2);
        this.content = (Function3<ConstraintsScope, Composer, Integer, Unit>) content;
        this.scope = scope;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final Composer composer = (Composer) p1;
        // When the low flag bits masked with 0xB equal 0x2 and the composer allows skipping, the
        // group is skipped and content is not called.
        if ((((Number) p2).intValue() & 0xB) == 0x2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            ComposerSupport.Companion companion = ComposerSupport.Companion;
            // Flags for content are derived from changedFlags: for example 0x1C00 >> 6 gives 0x70,
            // and & 0x70 keeps 0x70.
            this.content.invoke(this.scope, composer, ((this.changedFlags >> 6) & 0x70));
        }
        return Unit.INSTANCE;
    }
}
