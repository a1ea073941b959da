/*
 * Key handler for a text field that consumes a Back key event while the controller's focus state
 * is Selection and mapKeyActionType returns 1, dismissing the manager. It returns whether the
 * event was consumed, and every other event yields false.
 */
package unnamed;

import android.view.KeyEvent;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SelectionBackKeyHandler extends Lambda implements Function1 {
    public final TextFieldController stateSource;
    public final ExpandableManager backHandler;

    public SelectionBackKeyHandler(TextFieldController controller, ExpandableManager manager) {
        super(1);
        stateSource = controller;
        backHandler = manager;
    }

    @Override
    public final Object invoke(Object obj) {
        boolean consumed = false;
        // The argument must be a KeyEventWrapper; its native event is the one tested below.
        KeyEvent keyEvent = ((KeyEventWrapper) obj).nativeEvent;
        Intrinsics.checkNotNullParameter(keyEvent, "keyEvent");
        if (stateSource.getFocusState() == SelectionMode.Selection && keyEvent.getKeyCode() == 4 && TypefaceActionHelper.mapKeyActionType(keyEvent) == 1) { // Back key detected

            backHandler.dismiss(null);
            consumed = true; // Back key consumed
        }
        return consumed;
    }
}
