/*
 * Callbacks for an input editor's events: extracted text, selection changes, batch edit start and
 * end, and editor close.
 */
package unnamed;

import android.view.inputmethod.ExtractedText;

public interface InputEventListener {
    void onTextExtracted(int token, ExtractedText text);

    void onSelectionUpdated(int selStart, int selEnd, int candStart, int candEnd);

    void onBatchEditStarted();

    void onBatchEditEnded();

    void onEditorClosed();
}
