/*
 * A text-input contract: start and stop an input session, push state changes, show or hide the
 * keyboard, and report the focused area.
 */
package unnamed;

import androidx.compose.ui.text.input.ImeOptions;
import androidx.compose.ui.text.input.TextFieldValue;

public interface TextInputService {
    /**
     * The handlers passed here receive edit commands and IME actions for the session that this
     * call starts.
     */
    void startInput(
        TextFieldValue value,
        ImeOptions imeOptions,
        EditCommandHandler onEditCommand,
        ImeActionHandler onImeActionPerformed
    );

    void stopInput();

    /**
     * Receives both the old and the new field value, so an implementation can compare them.
     */
    void updateState(
        TextFieldValue oldValue,
        TextFieldValue newValue
    );

    void showSoftwareKeyboard();

    void hideSoftwareKeyboard();

    void notifyFocusedRect(RectF2 rect);
}
