/*
 * Adds a clear button to an edit text: the right compound drawable, or a fallback drawable if none
 * is set, is shown only while the field has focus and holds text. The view registers itself as its
 * own focus listener and text watcher. It stores any listener the caller sets and forwards focus
 * events to it. A touch released inside the right padding area empties the text. That text change
 * then hides the icon again through onTextChanged.
 */
package app.widget2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.ysl.talk.R;

import app.runtime.CallCounter;

import app.badge.DecryptedDrawables;

public class ClearableEditText extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {
    public Drawable clearIcon;
    public View.OnFocusChangeListener externalFocusListener;
    public boolean focused;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // Compound drawables come back as left, top, right, bottom, so index 2 is the right slot
        // set from the layout, and the fallback is used only when that slot is empty.
        clearIcon = getCompoundDrawables()[2]; // right drawable
        if (clearIcon == null) {
            clearIcon = DecryptedDrawables.getDrawable(getContext(), R.drawable.l0);
        }
        // setCompoundDrawables draws each drawable at the bounds it already has, so the icon needs
        // its intrinsic size set once here or it would be drawn with empty bounds.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());

        // This goes to super because the override below only stores the caller's listener;
        // registering this class makes every focus change pass through onFocusChange first.
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
        setClearIconVisible(false);
    }

    public void setClearIconVisible(boolean visible) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Drawable right = visible ? clearIcon : null;
        // The left, top and bottom drawables are read back and passed through, so only the right
        // slot changes.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        focused = hasFocus;
        if (hasFocus && getText().length() > 0) {
            setClearIconVisible(true);
        } else {
            setClearIconVisible(false);
        }

        if (externalFocusListener != null) {
            externalFocusListener.onFocusChange(view, hasFocus);
        }
    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        externalFocusListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // A non-null right drawable means the icon is currently shown, so taps cannot clear
            // text while it is hidden.
            if (getCompoundDrawables()[2] != null) {
                // The hit zone is the right padding strip, which includes the icon. For example,
                // width 400 and total right padding 60 accept x between 340 and 400.
                boolean clearClicked = (event.getX() > (getWidth() - getTotalPaddingRight())) &&
                        (event.getX() < (getWidth()));
                if (clearClicked) {
                    // Emptying the text fires onTextChanged with length 0, which hides the icon
                    // while focused. The event is still passed to super, so normal cursor and
                    // focus handling go on.
                    setText("");
                }
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }

    @Override
    public void onTextChanged(CharSequence s, int i, int i1, int i2) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // While unfocused the icon stays hidden as onFocusChange left it, even if text is set in
        // code.
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
    }
}
