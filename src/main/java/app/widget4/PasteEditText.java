/*
 * An EditText whose paste reads the clipboard text on a background thread and runs it through
 * SmileParser.replaceSmileTags. The result is then posted back to the main thread and inserted at
 * the cursor. Any other context menu item goes to the superclass as usual.
 */
package app.widget4;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

import app.common.ReadTracker;

import unnamed.BackgroundRunner;
import unnamed.MainThreadExecutor;
import unnamed.SmileParser;
import unnamed.Logger4;

public class PasteEditText extends EditText {
    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public final boolean onTextContextMenuItem(final int menuItemId) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // The task is started for every menu item, but it does nothing unless the item is paste.
        BackgroundRunner.runInBackground(() -> {
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            try {
                if (menuItemId == android.R.id.paste) {
                    ClipboardManager cbm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // A null result means nothing is inserted.
                    CharSequence text = cbm.getText();
                    if (text != null) {
                        CharSequence sequence = SmileParser.replaceSmileTags(24, getContext(), text.toString());
                        Editable editableText = getEditableText();
                        // The edit is made on the main thread. The selection start is read when
                        // the post runs, so the text lands where the cursor is then, not where it
                        // was when paste was chosen.
                        MainThreadExecutor.post(() -> {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            synchronized (PasteEditText.this) {
                                try {
                                    // An insert that throws, for example at an invalid position,
                                    // is dropped without logging.
                                    editableText.insert(getSelectionStart(), sequence);
                                } catch (Exception ignore) {

                                }
                            }
                        });

                    }
                }
            } catch (Exception e) {
                Logger4.logError("DH", e);
            }
        });
        // The superclass still handles other menu items right away; a paste is inserted only by
        // the background task above.
        if (menuItemId == android.R.id.paste) {
            return true;
        }
        return super.onTextContextMenuItem(menuItemId);
    }
}
