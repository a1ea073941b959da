/*
 * Runs EmojiCompat processing on text typed into an EditText. onTextChanged handles the changed
 * range at once when EmojiCompat has loaded, or registers a callback while loading is pending;
 * that callback later calls refreshEmoji, which reprocesses the whole text and restores the
 * selection.
 */
package unnamed;

import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.emoji2.text.EmojiCompat;

import java.lang.ref.WeakReference;

public final class EmojiTextWatcher implements TextWatcher {
	public boolean enabled;
	public final boolean skipEmoji;
	public EmojiRefreshCallback callback;
	public final EditText editText;

	@Override
	public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
		EditText view = this.editText;
		if (!view.isInEditMode()) {
			// With skipEmoji true, processing goes ahead even when EmojiCompat.isConfigured() is
			// false; the constructor sets it false.
			boolean shouldProcess = this.enabled && (this.skipEmoji || EmojiCompat.isConfigured());
			// Only insertions or same-length replacements in Spannable text qualify; deletions are
			// skipped.
			if (shouldProcess && lengthBefore <= lengthAfter && (text instanceof Spannable)) {
				int loadState = EmojiCompat.get().getLoadState();
				// State 1 (succeeded) processes the range start to start + lengthAfter now; 0
				// (loading) and 3 (default) register the init callback; 2 (failed) returns.
				if (loadState != 0) {
					if (loadState == 1) {
						Spannable spannable = (Spannable) text;
						EmojiCompat compat = EmojiCompat.get();
						compat.g(start, start + lengthAfter, spannable);
						return;
					}

					if (loadState != 3) {
						return;
					}
				}

				EmojiCompat compat = EmojiCompat.get();
				// The callback is created once and reused for every later registration.
				if (this.callback == null) {
					this.callback = new EmojiRefreshCallback(view);
				}

				compat.registerInitCallback(this.callback);
			}
		}

	}

	@Override
	public void afterTextChanged(Editable editable) {
	}

	public static void refreshEmoji(int state, EditText editText) {
		// A null view, such as a cleared weak reference, or a view not attached to a window is
		// left untouched.
		if (state == 1 && editText != null && editText.isAttachedToWindow()) {
			Editable editable = editText.getEditableText();
			int selectionStart = Selection.getSelectionStart(editable);
			int selectionEnd = Selection.getSelectionEnd((CharSequence) editable);
			EmojiCompat compat = EmojiCompat.get();
			compat.process(editable);
			// Offsets are -1 when absent, so a start of 4 with an end of -1 puts the cursor at 4.
			if (selectionStart >= 0 && selectionEnd >= 0) {
				Selection.setSelection(editable, selectionStart, selectionEnd);
			} else if (selectionStart >= 0) {
				Selection.setSelection(editable, selectionStart);
			} else if (selectionEnd >= 0) {
				Selection.setSelection(editable, selectionEnd);
			}

		}
	}

	public EmojiTextWatcher(EditText editText) {
		this.editText = editText;
		this.skipEmoji = false;
		this.enabled = true;
	}

	public static final class EmojiRefreshCallback extends EmojiCompat.InitCallback {
		/**
		 * Being weak, this reference does not keep the EditText reachable from EmojiCompat.
		 */
		public final WeakReference editText;

		public EmojiRefreshCallback(EditText editText) {
			this.editText = new WeakReference(editText);
		}

		@Override
		public final void onInitialized() {
			refreshEmoji(1, (EditText) this.editText.get());
		}
	}
}
