package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

/**
 * Spinner shown while the device's songs are scanned; the picking screen dismisses it when the
 * scanned list arrives.
 */
public final class ScanDialog extends BaseDialogFragment {
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setCancelable(false);
        return new ProgressBar(inflater.getContext());
    }

    /** Version B's loading dialog: a new spinner with no arguments. */
    public static ScanDialog newInstance() {
        ScanDialog dialog = new ScanDialog();
        dialog.setArguments(new Bundle());
        return dialog;
    }
}
