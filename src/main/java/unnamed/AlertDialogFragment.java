/*
 * Hosts a dialog inside a DialogFragment. A dialog placed in the public dialog field is returned
 * as it is; otherwise an AlertDialog is built once from the host activity and reused on later
 * calls. Cancellation is passed on to the optional cancelListener, and a null listener means a
 * cancel is simply ignored.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

public final class AlertDialogFragment extends DialogFragment {
    /**
     * Built only on the fallback path of onCreateDialog and kept, so repeated calls return the
     * same instance instead of building a new one.
     */
    public AlertDialog alertDialog;
    public DialogInterface.OnCancelListener cancelListener;
    public Dialog dialog;

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener onCancelListener = this.cancelListener;
        if (onCancelListener != null) {
            onCancelListener.onCancel(dialogInterface);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        Dialog dialog = this.dialog;
        if (dialog != null) {
            return dialog;
        }
        // Only the fallback path turns off the fragment's own dialog display; a dialog supplied
        // through the field keeps the default setting.
        setShowsDialog(false);
        if (this.alertDialog == null) {
            Activity activity = getActivity();
            // getActivity() is null while the fragment is detached, and the builder below needs a
            // real activity.
            Preconditions.checkNotNull(activity);
            this.alertDialog = new AlertDialog.Builder(activity).create();
        }
        return this.alertDialog;
    }

    @Override
    public final void show(FragmentManager fragmentManager, String str) {
        super.show(fragmentManager, str);
    }
}
