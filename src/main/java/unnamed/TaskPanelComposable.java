/*
 * Composable content lambda that shows the task panel for the current radio room. It reads the
 * room id from RadioRoomPresenter each time it composes. It remembers a click handler and a close
 * handler keyed on the dialog fragment, so recompositions reuse them until the fragment changes.
 */
package unnamed;

import app.common.ReadTracker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.runtime.Composer;
import app.radio.RadioRoomPresenter;
import kotlin.jvm.internal.Lambda;

public final class TaskPanelComposable extends Lambda implements Function2 {
    public final ComposeDialogFragment state;

    public TaskPanelComposable(ComposeDialogFragment composeDialogFragment) {
        super(2);
        this.state = composeDialogFragment;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Skips when the changed flags masked with 11 equal 2 and the composer allows skipping;
        // for example, flags 2 give 2 & 11 = 2, so the previous output is kept.
        if ((intValue & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        ComposerConstants.Key localKey = ComposerConstants.localKey;
        int roomId = RadioRoomPresenter.getInstance().getRoomId();
        composer.startReplaceableGroup(1157296644);
        ComposeDialogFragment composeDialogFragment = this.state;
        boolean J = composer.changed(composeDialogFragment);
        Object f = composer.rememberedValue();
        Object empty = Composer.Companion.getEmpty();
        // A new handler is made only on the first composition, when rememberedValue is the empty
        // sentinel, or when composer.changed reports a different fragment.
        if (J || f == empty) {
            f = new TaskPanelClickHandler(composeDialogFragment);
            composer.updateRememberedValue(f);
        }
        composer.endReplaceableGroup();
        Function1 function1 = (Function1) f;
        composer.startReplaceableGroup(1157296644);
        boolean J2 = composer.changed(composeDialogFragment);
        Object f2 = composer.rememberedValue();
        if (J2 || f2 == empty) {
            f2 = new TaskPanelCloseHandler(composeDialogFragment);
            composer.updateRememberedValue(f2);
        }
        composer.endReplaceableGroup();
        TaskComposables.showTaskPanel(roomId, function1, (Producer) f2, composer, 0);
        return Unit.INSTANCE;
    }
}
