/*
 * A Compose content lambda taking two arguments: called with the Composer and the changed bits, it
 * either skips or emits one clickable text. label and action are captured at construction, so a
 * new label needs a new instance.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * InputField's header: the label on one line; tapping it runs the header action.
 */
public final class InputFieldHeader extends Lambda implements Function2 {
    private final String label;
    private final Function0<Unit> action;
    private final int flags;

    public InputFieldHeader(String label, Function0<Unit> action, int flags) {
        super(2);
        this.label = label;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        // This is the Compose skip test: when the changed bits masked with 0xb equal 2 and the
        // composer may skip, the earlier output is kept and the group ends without emitting
        // anything.
        if ((((Number) changedObj).intValue() & 0xb) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        // A null label renders as an empty string, and the tap goes to action through the
        // clickable modifier.
        UiSupport.text(label == null ? "" : label, UiSupport.clickable(Modifier.Companion, action), ThemeAccess.colors(composer).getTextPrimary(), 0L, null, 0, 1,
                ThemeAccess.typography(composer).header, 0x808, composer, 0);
        return Unit.INSTANCE;
    }
}
