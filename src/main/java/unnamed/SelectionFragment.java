/*
 * Inflates the tip dialog layout, puts message into its text view and makes both buttons visible.
 * Cancel goes to a FragmentClickListener and confirm to a ButtonClickHandler, each built with this
 * fragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ysl.talk.R;

/**
 * A message with a confirm and a cancel button; the dialog is dismissed and the listener told which one was pressed.
 */
public class SelectionFragment extends BaseDialogFragment {
    public static final int DEFAULT_MODE = 0;
    public static final int stable = 0;
    /**
     * Must be set before the view is created; it is copied into the text view only then.
     */
    public String message;
    public SelectionListener listener;

    public interface SelectionState {
    }

    public interface SelectionListener {
        void onConfirm();

        void onCancel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_tip_dialog, container, false);
        ((TextView) view.findViewById(R.id.ui_dialog_message)).setText(message);
        View cancel = view.findViewById(R.id.ui_dialog_negative);
        // Both buttons are shown whatever the layout sets as their default visibility.
        cancel.setVisibility(View.VISIBLE);
        cancel.setOnClickListener(new FragmentClickListener(this, 2));
        View confirm = view.findViewById(R.id.ui_dialog_positive);
        confirm.setVisibility(View.VISIBLE);
        confirm.setOnClickListener(new ButtonClickHandler(this, 4));
        return view;
    }
}
