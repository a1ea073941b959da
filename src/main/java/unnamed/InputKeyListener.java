/*
 * Set as the EditText's key listener, it acts only on a delete key press with no selection;
 * returning true consumes the key, so the default single-character delete does not also run.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

/**
 * Delete right after an @mention (a UserInfo2 span) removes the whole mention.
 */
public final class InputKeyListener implements View.OnKeyListener {
    public final EditText input;

    public InputKeyListener(EditText input) {
        this.input = input;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_DEL || event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        Editable text = input.getText();
        int cursor = Selection.getSelectionStart(text);
        // With a selection, the key is left to the normal delete, which removes the selected text.
        if (cursor != Selection.getSelectionEnd(text)) {
            return false;
        }
        for (UserInfo2 mention : text.getSpans(cursor, cursor, UserInfo2.class)) {
            // Only a span ending exactly at the cursor counts: with a mention over 3..8 and the
            // cursor at 8, the range 3..8 is deleted.
            if (text.getSpanEnd(mention) == cursor) {
                int start = text.getSpanStart(mention);
                text.removeSpan(mention);
                text.delete(start, cursor);
                return true;
            }
        }
        return false;
    }
}
