package unnamed;

import android.content.Context;

import com.ysl.talk.R;

/**
 * Prompt that shows an error message with a single OK button.
 */
public class ErrorDialog extends TipDialog {
    public ErrorDialog(Context context, CharSequence message) {
        super(context);
        setMessage(message);
        setSingleButton();
        setPositiveButton(context.getString(R.string.ui_ok), null);
    }
}
