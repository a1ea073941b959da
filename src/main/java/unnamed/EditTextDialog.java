package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ysl.talk.R;

import kotlin.jvm.functions.Function1;

/**
 * Edits the text given as the "txt" argument; confirming hands the new text to the listener and closes the dialog.
 */
public final class EditTextDialog extends BaseDialogFragment {
    public Function1<? super String, ?> listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_edit_text, container, false);
        EditText input = view.findViewById(R.id.edit_text_input);
        input.setText(requireArguments().getString("txt"));
        view.findViewById(R.id.edit_text_confirm).setOnClickListener(v -> {
            if (listener != null) {
                listener.invoke(input.getText().toString());
            }
            dismissAllowingStateLoss();
        });
        return view;
    }
}
