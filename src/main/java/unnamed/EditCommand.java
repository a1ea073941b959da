/*
 * Single-method callback that is handed a Compose text-input EditingBuffer.
 */
package unnamed;

import androidx.compose.ui.text.input.EditingBuffer;

public interface EditCommand {
    void onResult(EditingBuffer editingBuffer);
}
