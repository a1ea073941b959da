package chat;

import android.view.View;
import android.widget.EditText;

/**
 * The quick-reply row of a chat input: the panel of replies, the button that toggles it and the
 * text field the keyboard comes back to when it closes.
 */
public final class QuickReplyPanel {
    private final View quickReplyView;
    private final View quickReplyButton;
    private final EditText inputEditText;

    public QuickReplyPanel(View quickReplyView, View quickReplyButton, EditText inputEditText) {
        this.quickReplyView = quickReplyView;
        this.quickReplyButton = quickReplyButton;
        this.inputEditText = inputEditText;
    }

    public View getQuickReplyView() {
        return quickReplyView;
    }

    public View getQuickReplyButton() {
        return quickReplyButton;
    }

    public EditText getInputEditText() {
        return inputEditText;
    }
}
