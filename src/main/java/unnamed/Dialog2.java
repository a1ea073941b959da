/*
 * show() stores the texts and listener in fields, sets whether the dialog can be cancelled and
 * shows it with the tag "Dialog2"; onCreateView then copies those fields into ui_tip_dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.ysl.talk.R;

/**
 * A message with a cancel and a confirm button; both close it, confirm also tells the listener.
 */
public class Dialog2 extends BaseDialogFragment {
    /**
     * These are read only in onCreateView, so they must be set through show() before the view is
     * created.
     */
    public String message;
    public String cancelText;
    public String confirmText;
    public DialogListener listener;

    public int show(FragmentTransaction transaction, String message, String cancelText, boolean cancelable, String confirmText, DialogListener listener) {
        this.message = message;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.listener = listener;
        setCancelable(cancelable);
        // Returns whatever the base show(transaction, tag) returns.
        return show(transaction, "Dialog2");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_tip_dialog, container, false);
        ((TextView) view.findViewById(R.id.ui_dialog_message)).setText(message);
        TextView cancel = view.findViewById(R.id.ui_dialog_negative);
        cancel.setText(cancelText);
        cancel.setVisibility(View.VISIBLE);
        // Cancel only closes the dialog; the listener hears of confirm alone.
        cancel.setOnClickListener(v -> dismiss());
        TextView confirm = view.findViewById(R.id.ui_dialog_positive);
        confirm.setText(confirmText);
        confirm.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(v -> {
            // Closes before notifying; with a null listener it just closes.
            dismiss();
            if (listener != null) {
                listener.onConfirm();
            }
        });
        return view;
    }
}
