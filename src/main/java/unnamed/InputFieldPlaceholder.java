/*
 * Has the same skip-or-emit shape as InputFieldHeader, but it passes no modifier, so the hint
 * cannot be tapped.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * InputField's placeholder: the hint text in the secondary text colour.
 */
public final class InputFieldPlaceholder extends Lambda implements Function2 {
    private final String hint;
    private final int flags;

    public InputFieldPlaceholder(String hint, int flags) {
        super(2);
        this.hint = hint;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // Skips when the masked changed bits equal 2 and the composer allows skipping, keeping the
        // last output.
        if ((((Number) changedObj).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // A null hint renders as an empty string.
        UiSupport.text(hint == null ? "" : hint, null, ThemeAccess.colors(composer).getTextSecondary(), 0L, null, 0, 0, null, 0x12809, composer, 0);
        return Unit.INSTANCE;
    }
}
