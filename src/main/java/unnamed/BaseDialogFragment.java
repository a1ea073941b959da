package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

/**
 * Dialog fragment that the app's dialogs, sheets and popups extend.
 */
public class BaseDialogFragment extends DialogFragment {
    public boolean isActive() {
        Activity activity = getActivity();
        return activity != null && !activity.isDestroyed() && !activity.isFinishing() && isAdded() && getView() != null;
    }

    public String getResString(int id) { return getString(id); }

    public String resolveString(int id) { return getString(id); }

    public boolean onBackPressed() {
        return false;
    }

    /** Readies the dialog before onCreateDialog makes it: the back key and a tap outside may cancel it. */
    public void initDialog() {
        setCancelable(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The decor is made now: making it sets a floating theme's wrap_content size, which would undo the size and
        // place that subclasses give the window after this call.
        dialog.getWindow().getDecorView();
        dialog.setOnKeyListener((d, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && onBackPressed());
        return dialog;
    }
}
