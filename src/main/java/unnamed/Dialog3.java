/*
 * A tip dialog built on ui_tip_dialog, set up through setters that write straight into its views.
 * Many methods are aliases: the gravity setters go to setGravity, the confirm and right setters to
 * setPositiveButton, the cancel setter to setNegativeButton, and the single-button names to
 * setSingleButton. Both button setters share bindButton, which wires the click handling. show()
 * applies a title or cancelable written directly into the fields again before the dialog appears.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ysl.talk.R;

/**
 * Prompt with a title, a message and up to two buttons; each button hands the dialog and its
 * index (0 negative, 1 positive) to its listener, closing the dialog first unless autoDismiss is
 * off.
 */
public class Dialog3 extends Dialog {
    public TextView titleView;
    public TextView messageView;
    public TextView negativeButton;
    public TextView positiveButton;
    public CharSequence title;
    public boolean cancelable = true;
    /**
     * When false, a button with a listener leaves the dialog open and the listener decides; a
     * button without a listener still closes it.
     */
    public boolean autoDismiss = true;
    /**
     * Size in dp; only applyTitleStyle reads it, and a value of 0 or less keeps the layout's size.
     */
    public float titleTextSize;
    public CharSequence message;

    public Dialog3(Context context) {
        this(context, R.style.UiDialog);
    }

    public Dialog3(Context context, int theme) {
        // A theme of 0 falls back to UiDialog. The content view is set here so that the four
        // lookups below find their views.
        super(context, theme == 0 ? R.style.UiDialog : theme);
        setContentView(R.layout.ui_tip_dialog);
        titleView = findViewById(R.id.ui_dialog_title);
        messageView = findViewById(R.id.ui_dialog_message);
        negativeButton = findViewById(R.id.ui_dialog_negative);
        positiveButton = findViewById(R.id.ui_dialog_positive);
    }

    @Override
    public void setTitle(CharSequence text) {
        title = text;
        titleView.setText(text);
        // Null or empty text hides the title row instead of leaving an empty gap.
        titleView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }

    public int getLayoutId() {
        return R.layout.ui_tip_dialog;
    }

    public View createContentView(ScrollView scrollView) {
        return null;
    }

    public void initViews() {
        setMessage(message);
    }

    public void setButton(CharSequence text, OnSelectionListener listener) { addButton(text, listener); }

    public void setSecondaryButton(CharSequence text, OnSelectionListener listener) { addButton(text, listener); }

    /**
     * Hides the negative button, then fills the positive one. So setButton and setSecondaryButton
     * both end as a lone positive button, and a second call replaces the first one's text and
     * listener.
     */
    public void addButton(CharSequence text, OnSelectionListener listener) {
        setSingleButton();
        setPositiveButton(text, listener);
    }

    public void setMessage(CharSequence text) {
        messageView.setText(text);
    }

    public void setGravity(int gravity) {
        messageView.setGravity(gravity);
    }

    public void setContentGravity(int gravity) { setGravity(gravity); }

    public void setMessageGravity(int gravity) { setGravity(gravity); }

    public void setCancelOnBack(boolean cancelable) { setCancelable(cancelable); }

    public void setRightButton(CharSequence text, OnSelectionListener listener) { setPositiveButton(text, listener); }

    public void setPositiveButton(CharSequence text, OnSelectionListener listener) {
        bindButton(positiveButton, text, listener, 1);
    }

    public void setNegativeButton(CharSequence text, OnSelectionListener listener) {
        bindButton(negativeButton, text, listener, 0);
    }

    public void setConfirmButton(CharSequence text, OnSelectionListener listener) { setPositiveButton(text, listener); }

    public void setCancelButton(CharSequence text, OnSelectionListener listener) { setNegativeButton(text, listener); }

    public void applyTitleStyle() {
        if (titleTextSize > 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, titleTextSize);
        }
    }

    public void hideNegativeButton() { setSingleButton(); }

    public void useSingleButton() { setSingleButton(); }

    public void setSingleButton() {
        negativeButton.setVisibility(View.GONE);
    }

    public void hideCancelButton() { setSingleButton(); }

    /** A title or cancelable set straight into the fields (ChatFragment's invite prompt) shows with the dialog. */
    @Override
    public void show() {
        if (title != null) {
            setTitle(title);
        }
        // The base setter is called directly here, since the field already holds this value.
        super.setCancelable(cancelable);
        super.show();
    }

    @Override
    public void setCancelable(boolean flag) {
        // Keeping the field in step means show() does not undo a value set through this method.
        cancelable = flag;
        super.setCancelable(flag);
    }

    private void bindButton(TextView button, CharSequence text, final OnSelectionListener listener, final int which) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener runs after dismiss() has been called; which is 0 for the negative
                // button and 1 for the positive one.
                if (autoDismiss || listener == null) {
                    dismiss();
                }
                if (listener != null) {
                    listener.onSelected(Dialog3.this, which);
                }
            }
        });
    }
}
