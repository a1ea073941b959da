/*
 * Replaces the platform paste with a truncated clipboard insert. For the paste menu item, the text
 * is read off the UI thread, shortened by TextUtils2.truncate with a limit of 24, and inserted at
 * the cursor through ThreadUtils.postOrRun. The method reports the item as handled, so EditText's
 * own paste never runs. Every other menu item goes to EditText as usual.
 */
package app.ui2;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

import app.runtime.CallCounter;

import unnamed.BackgroundRunner;
import unnamed.Logger;
import unnamed.TextUtils2;
import unnamed.ThreadUtils;

public class PasteEditText extends EditText {
    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasteEditText(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
    }

    @Override
    public boolean onTextContextMenuItem(final int id) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The clipboard read runs in the background, while super handles other menu items at once;
        // a paste is inserted only by the background task, truncated.
        BackgroundRunner.execute(new Runnable() {
            @Override
            public void run() {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // android.R.id.paste
                if (id == 16908322) {
                    try {
                        CharSequence text = ((ClipboardManager) PasteEditText.this.getContext().getSystemService("clipboard")).getText();
                        if (text != null) {
                            final CharSequence truncate = TextUtils2.truncate(PasteEditText.this.getContext(), text.toString(), 24);
                            // Captured off the UI thread; the insert targets this Editable even if
                            // the text is replaced before the posted task runs.
                            final Editable editableText = PasteEditText.this.getEditableText();
                            ThreadUtils.postOrRun(new Runnable() {
                                @Override
                                public void run() {
                                    CallCounter.readCount = ~(CallCounter.readCount / 13);
                                    synchronized (PasteEditText.this) {
                                        try {
                                            // getSelectionStart is -1 when there is no selection,
                                            // which makes insert throw, and the empty catch then
                                            // drops the paste. A selected range is not replaced;
                                            // the text goes in before it.
                                            editableText.insert(PasteEditText.this.getSelectionStart(), truncate);
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            });
                        }
                    } catch (Exception e) {
                        Logger.error("DH", e);
                    }
                }
            }
        });
        if (id == 16908322) {
            return true;
        }
        return super.onTextContextMenuItem(id);
    }
}
