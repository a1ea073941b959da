/*
 * Wraps composable content so that, when invoked with a composer and a change mask, it provides
 * valueProvider through LocalProvider.DEFAULT and then runs the content. It skips the group
 * instead when nothing changed and the composer allows skipping.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class ComposableContentLambda extends Lambda implements Function2 {
    public final Function2<UiComposer, Integer, Unit> content;
    public final ValueHolder valueProvider;
    public final int flags;

    public ComposableContentLambda(ValueHolder valueProvider, Function2<? super UiComposer, ? super Integer, Unit> content, int flags) {
        super(2);
        this.valueProvider = valueProvider;
        this.content = (Function2<UiComposer, Integer, Unit>) content;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        UiComposer composer = (UiComposer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // The content runs unless (changed & 0xb) equals 2 and the composer reports it may skip;
        // e.g. changed = 3 gives 3 & 0xb = 3, so it runs.
        if ((changed & 0xb) != 2 || !composer.isSkipping()) {
            ComposerConstants.Defaults defaults = ComposerConstants.DEFAULTS;
            LocalProvider provider = LocalProvider.DEFAULT;
            ProvidedEntry[] entries = new ProvidedEntry[]{provider.provides(this.valueProvider)};
            Function2<UiComposer, Integer, Unit> contentFunction = this.content;
            // Moves bits 19 to 21 of flags down to bits 4 to 6 and always sets bit 3; e.g. flags =
            // 524288 (bit 19) gives 16 after the shift and mask, then 24 with the 8.
            int providerFlags = this.flags >> 15 & 112 | 8;
            ValueScopes.provideAll(entries, contentFunction, composer, providerFlags);
        } else {
            composer.skipToEnd();
        }
        return Unit.INSTANCE;
    }
}
