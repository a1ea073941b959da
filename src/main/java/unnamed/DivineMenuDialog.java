package unnamed;

import android.content.Context;

import com.ysl.talk.R;

/**
 * Spinner that DivineDialog shows while a divination request runs.
 */
public final class DivineMenuDialog extends TipDialog {
    public DivineMenuDialog(Context context) {
        super(context, R.style.UiDialog);
        setContentView(R.layout.ui_loading_dialog);
        setCanceledOnTouchOutside(false);
    }
}
