/*
 * Runs a caller-supplied composable inside a Compose restart group and skips it when the composer
 * reports nothing changed. It then registers a lambda on the returned scope, so the whole call is
 * repeated with the same manager and content when that scope recomposes.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import kotlin.jvm.internal.Lambda;

/**
 * Composable DialogFragment hosting
 */
public final class ComposeDialogHost {
    public static final void ComposeDialogHost(final DialogHostManager manager,
            final Function2<? super Composer, ? super Integer, Unit> content,
            Composer composer, final int changed) {
        ComposerImpl composerImpl = composer.startRestartGroup(-1985516685);
        int i2;
        // Bits 0x70 carry the content argument's change state; when they are zero the composer is
        // asked, giving 32 for changed or 16 for unchanged.
        if ((changed & 0x70) == 0) {
            i2 = (composerImpl.changed(content) ? 32 : 16) | changed;
        } else {
            i2 = changed;
        }
        if ((i2 & 0x51) != 16 || !composerImpl.getSkipping()) {
            // Shifting right by 3 moves content's bits into the low positions it reads, e.g. i2 =
            // 16 gives (16 >> 3) & 0xE = 2.
            content.invoke(composerImpl, (i2 >> 3) & 0xE);
        } else {
            composerImpl.skipToGroupEnd();
        }

        InvalidatableScope scope = composerImpl.endRestartGroup();
        if (scope != null) {
            // Re-invokes this composable when the scope is recomposed
            final class ContentLambda extends Lambda implements Function2 {
                public ContentLambda() {
                    super(2);
                }

                @Override
                public final Object invoke(Object compObj,
                        Object compBits) {
                    Composer c = (Composer) compObj;
                    ((Number) compBits).intValue();
                    // Bit 1 is set on the flags before they pass through
                    // ComposeRuntime.updateChangedFlags for the rerun.
                    int changedI = changed | 1;
                    ComposeDialogHost.ComposeDialogHost(manager, content, c, ComposeRuntime.updateChangedFlags(changedI));
                    return Unit.INSTANCE;
                }
            }

            scope.content = new ContentLambda();
        }
    }
}
