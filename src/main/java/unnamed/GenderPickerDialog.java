package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.ysl.talk.R;

import app.common.RcApplication;

/**
 * Asks for the gender (0 male, 1 female) and hands the choice to its listener.
 */
public final class GenderPickerDialog extends DialogFragment {
    public GenderSelectListener listener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = {RcApplication.getStringRes(R.string.a21), RcApplication.getStringRes(R.string.an4)};
        return new AlertDialog.Builder(requireContext())
                .setTitle(RcApplication.getStringRes(R.string.sc))
                .setItems(items, (dialog, which) -> {
                    if (listener != null) {
                        listener.onGenderSelected(which);
                    }
                })
                .create();
    }
}
