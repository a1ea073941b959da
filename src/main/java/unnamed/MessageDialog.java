/*
 * Shows one message in a dialog: show stores the text under the "message" argument before showing,
 * and onCreateView reads it back into ui_tip_dialog. Because the text lives in the arguments
 * rather than in a field, it is still there when the fragment is re-created.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ysl.talk.R;

/**
 * Dialog fragment that shows one message with an OK button.
 */
public class MessageDialog extends BaseDialogFragment {
    public void show(String message, FragmentManager manager) {
        Bundle args = new Bundle();
        args.putString("message", message);
        setArguments(args);
        show(manager, "message");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_tip_dialog, container, false);
        ((TextView) view.findViewById(R.id.ui_dialog_message)).setText(getArguments() == null ? null : getArguments().getString("message"));
        View ok = view.findViewById(R.id.ui_dialog_positive);
        ok.setVisibility(View.VISIBLE);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
