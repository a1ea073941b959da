/*
 * Three-argument Compose lambda that takes the composer from a ScopeHolder scope and resolves the
 * stored modifier with the composer given as the second argument. It then writes the result
 * through vr.d0 with the SET_MODIFIER setter, between the e and H calls on the scope composer.
 */
package unnamed;

import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ComposeItemLambda extends Lambda implements Function3 {
    public final Modifier2 modifier;

    public ComposeItemLambda(final Modifier2 modifier) {
        super(3);
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(final Object scope, final Object composerArg, final Object changed) {
        final Composer scopeComposer = ((ScopeHolder)scope).composer;
        final Composer composer = (Composer)composerArg;
        ((Number)changed).intValue();
        Intrinsics.checkNotNullParameter(scopeComposer, "$this$null");
        final LayoutDefaults.VerticalScrollState scrollState = LayoutDefaults.DEFAULT_SCROLL;
        final Modifier2 resolved = ModifierResolver.resolve(composer, this.modifier);
        scopeComposer.e(509942095);
        UiNodeFactory.COMPANION.getClass();
        vr.d0(scopeComposer, resolved, UiNodeFactory.Setters.SET_MODIFIER);
        scopeComposer.H();
        return Unit.INSTANCE;
    }
}
