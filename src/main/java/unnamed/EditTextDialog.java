/*
 * Shows an editor prefilled from the "txt" argument, whose confirm button goes to
 * ButtonClickHandler with code 5. Callback, when invoked with the edited text, passes it to
 * listener if one is set and then closes the dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ysl.talk.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Edits the text given as the "txt" argument; confirming runs it through the sensitive-word filter (ButtonClickHandler
 * 5) and Callback hands the filtered text to the listener and closes the dialog.
 */
public final class EditTextDialog extends BaseDialogFragment {
    public static final int FLAG = 0;
    public Function1<? super String, ?> listener;
    public EditText inputView;

    public EditText getInput() { return getInputView(); }

    public EditText getInputView() {
        return inputView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_text, container, false);
        EditText input = view.findViewById(R.id.edit_text_input);
        // requireArguments throws if the dialog was shown without arguments; a missing "txt" key
        // just leaves the field empty.
        input.setText(requireArguments().getString("txt"));
        // inputView is only set here, so getInput and getInputView return null until the view is
        // created.
        inputView = input;
        view.findViewById(R.id.edit_text_confirm).setOnClickListener(new ButtonClickHandler(this, 5));
        return view;
    }

    public static final class Callback implements Function2<String, Boolean, Unit> {
        public final EditTextDialog dialog;

        public Callback(EditTextDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public Unit invoke(String text, Boolean hit) {
            // With no listener set, the text is dropped but the dialog still closes.
            if (dialog.listener != null) {
                dialog.listener.invoke(text);
            }
            // Allowing state loss lets the dialog close even after the host has saved its state,
            // where plain dismiss would throw.
            dialog.dismissAllowingStateLoss();
            return Unit.INSTANCE;
        }
    }
}
