/*
 * A RelativeLayout that wraps a search EditText, which it looks up by id once inflation finishes.
 * It sets the field's hint, makes it focusable and forwards its three TextWatcher callbacks to one
 * optional TextChangeListener. It also offers helpers to set text with the cursor at the end, read
 * the text, and show or hide the soft keyboard. The inflated layout must contain the EditText with
 * that id, and the helpers work only after onFinishInflate.
 */
package app.widget4;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

public class SearchEditText extends RelativeLayout {


    /**
     * Mirrors TextWatcher so callers get the field's events without touching the EditText.
     */
    public interface TextChangeListener {
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        void onTextChanged(CharSequence s, int start, int before, int count);

        void afterTextChanged(Editable s);
    }

    /**
     * Null until onFinishInflate, and every helper below needs it.
     */
    public EditText input;
    /**
     * May be null or replaced at any time; the watcher reads it afresh on every event.
     */
    public TextChangeListener listener;

    public SearchEditText(Context context) {
        super(context);
    }

    public SearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Static accessor the watcher uses to read the current listener.
     */
    public static TextChangeListener getListener(SearchEditText view) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return view.listener;
    }

    public final EditText getEditText() {
        return input;
    }

    public final void setTextChangeListener(TextChangeListener listener) {
        this.listener = listener;
    }

    public final void setText(CharSequence text) {
        input.setText(text);
        // Puts the cursor at the end of the new text; after setting "abc" the selection is at 3.
        input.setSelection(input.length());
    }

    public final void showKeyboard() {
        // showSoftInput acts on the focused view, so focus is requested first.
        input.requestFocus();
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(input, 0);
    }

    public final void hideKeyboard() {
        ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(input.getWindowToken(), 0);
    }

    public final String getText() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return input.getText().toString();
    }

    @Override
    public final void onFinishInflate() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onFinishInflate();
        input = findViewById(R.id.l7);
        input.setHint(RcApplication.getStringRes(R.string.o7));
        input.setFocusable(true);
        input.setFocusableInTouchMode(true);
        input.addTextChangedListener(new TextWatcher() {

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Each callback checks for a listener before use, so events that arrive while none
                // is set are dropped.
                if (getListener(SearchEditText.this) != null) {
                    getListener(SearchEditText.this).onTextChanged(s, start, before, count);
                }
            }

            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (getListener(SearchEditText.this) != null) {
                    getListener(SearchEditText.this).beforeTextChanged(s, start, count, after);
                }
            }

            @Override
            public final void afterTextChanged(Editable s) {
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                if (getListener(SearchEditText.this) != null) {
                    getListener(SearchEditText.this).afterTextChanged(s);
                }
            }
        });
    }
}
