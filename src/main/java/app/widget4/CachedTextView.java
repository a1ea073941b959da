/*
 * A TextView that keeps its own copy of the last text given to setText and returns that copy from
 * getText, while still passing every set on to TextView.
 */
package app.widget4;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import app.common.ReadTracker;

public class CachedTextView extends TextView {
    public CharSequence text;
    public CachedTextView(Context context) {
        super(context);
        this.text = "";
    }
    @Override
    public final CharSequence getText() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return text;
    }
    @Override
    public final void setText(CharSequence text, BufferType type) {
        // Whatever buffer type the caller asks for, TextView always receives BufferType.SPANNABLE,
        // and getText returns the caller's object, not TextView's buffer.
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        this.text = text;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.setText(text, BufferType.SPANNABLE);
    }
    public CachedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // If TextView's constructor calls the overridden setText, the value stored then survives,
        // because the field has no initializer; only a null is replaced with the empty string.
        if (this.text == null) this.text = "";
    }
    public CachedTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.text = "";
    }
}
