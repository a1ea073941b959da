/*
 * A search field container. After inflation it looks up its EditText child by R.id.k8, sets its
 * hint from a string resource and makes it focusable by touch. It then attaches a TextWatcher that
 * forwards all three text callbacks to whatever getCallback returns.
 */
package app.ui2;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.ysl.talk.R;

import app.runtime.AppRuntime;
import app.runtime.CallCounter;

public class SearchBox extends RelativeLayout {
    /**
     * Assigned only in onFinishInflate, which runs only for views inflated from XML, so a
     * SearchBox built in code keeps it null.
     */
    public EditText input;

    /**
     * Has no methods. The watcher casts the callback to TextWatcher, so a callback object must
     * also implement that interface or the forward throws ClassCastException.
     */
    public static interface SearchCallback {}

    public SearchBox(Context context) {
        super(context);
    }

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // No callback is ever attached, so this always yields null.
    public static SearchCallback getCallback(SearchBox searchBox) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return null;
    }

    @Override
    public void onFinishInflate() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        super.onFinishInflate();
        // The layout must contain a child with this id; otherwise input is null and the next line
        // throws.
        this.input = (EditText) findViewById(R.id.k8);
        this.input.setHint(AppRuntime.getStringById(R.string.ls));
        this.input.setFocusable(true);
        this.input.setFocusableInTouchMode(true);
        this.input.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(android.text.Editable editable) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                // getCallback is looked up again on each change rather than stored.
                if (SearchBox.getCallback(SearchBox.this) != null) {
                    ((TextWatcher) SearchBox.getCallback(SearchBox.this)).afterTextChanged(editable);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                if (SearchBox.getCallback(SearchBox.this) != null) {
                    ((TextWatcher) SearchBox.getCallback(SearchBox.this)).beforeTextChanged(charSequence, start, count, after);
                }
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                CallCounter.readCount = ~(CallCounter.readCount / 13);
                if (SearchBox.getCallback(SearchBox.this) != null) {
                    ((TextWatcher) SearchBox.getCallback(SearchBox.this)).onTextChanged(charSequence, start, before, count);
                }
            }
        });
    }
}
