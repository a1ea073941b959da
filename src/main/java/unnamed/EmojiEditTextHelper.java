/*
 * Prepares an EditText for emoji input: building the helper attaches an EmojiTextWatcher to the
 * field and replaces its editable factory with one EmojiEditableFactory shared by all helpers.
 */
package unnamed;

import android.widget.EditText;

public final class EmojiEditTextHelper {
    public final Attacher attacher;

    public EmojiEditTextHelper(EditText editText) {
        // Fails before any watcher or factory is attached to the field.
        if (editText == null) {
            throw new NullPointerException("editText cannot be null");
        }
        this.attacher = new Attacher(editText);
    }

    public static final class Attacher extends HelperBase {
        public final EditText editText;
        public final EmojiTextWatcher textWatcher;

        public Attacher(EditText editText) {
            this.editText = editText;
            EmojiTextWatcher textWatcher = new EmojiTextWatcher(editText);
            this.textWatcher = textWatcher;
            editText.addTextChangedListener(textWatcher);
            // Double-checked creation under EmojiEditableFactory.lock; the inner null check stops
            // two threads that both saw null from each creating a factory.
            if (EmojiEditableFactory.instance == null) {
                synchronized (EmojiEditableFactory.lock) {
                    if (EmojiEditableFactory.instance == null) {
                        EmojiEditableFactory.instance = new EmojiEditableFactory();
                    }
                }
            }
            editText.setEditableFactory(EmojiEditableFactory.instance);
        }
    }

    public static class HelperBase {
    }
}
