package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

/**
 * Version B's prompt dialog: the program's TipDialog (title, message, two buttons), whose buttons
 * tell their listener the BaseDialog and the button (1 positive, 0 negative).
 */
public class BaseDialog extends TipDialog {
    public interface OnClickListener extends OnSelectionListener {
        void onClick(BaseDialog dialog, int which);

        @Override
        default void onSelected(Dialog3 dialog, int which) {
            onClick((BaseDialog) dialog, which);
        }
    }

    public BaseDialog(Context context) {
        super(context);
    }

    public void setPositiveButton(CharSequence text, OnClickListener listener) {
        super.setPositiveButton(text, listener);
    }

    public void setNegativeButton(CharSequence text, OnClickListener listener) {
        super.setNegativeButton(text, listener);
    }

    /** Version B's name of the negative button. */
    public void setCancelButton(CharSequence text, OnClickListener listener) {
        setNegativeButton(text, listener);
    }

    public void setMessageGravity(int gravity) {
        setGravity(gravity);
    }

    public void setMessageTextSize(int size) {
        messageView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setMessageColor(int color) {
        messageView.setTextColor(color);
    }

    /** The message's least width, in dp. */
    public void setMinWidth(int dp) {
        messageView.setMinWidth(DimenUtils.dp2px(dp));
    }

    /** The look a prompt starts with: its title shown, the message centred, closed by back or outside. */
    public void setDefaults() {
        titleView.setVisibility(View.VISIBLE);
        setGravity(android.view.Gravity.CENTER);
        setCancelable(true);
    }

    public void setTextColor(int color) {
        setMessageColor(color);
    }

    public void hideTitle() {
        titleView.setVisibility(View.GONE);
    }
}
