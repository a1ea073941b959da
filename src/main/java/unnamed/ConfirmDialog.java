/*
 * Shows a dialog fragment with one button that confirms an action. showDialog stores the title,
 * message and callback and then shows the fragment. onCreateView inflates layout e6. onViewCreated
 * puts the title into view av0, labels button auz with the message, and sends its clicks to a
 * ConfirmDialogClickListener for this dialog. The fields are read only when the view is created,
 * so they must be set through showDialog before the fragment is shown.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.ysl.talk.R;

import app.common.ReadTracker;

/**
 * 最基础的 confirm
 */

public class ConfirmDialog extends BaseDialogFragment {

    public interface DialogCallback {}

    public TextView button;
    public String title;
    public String message;
    public static final int DEFAULT_VALUE;
    public DialogCallback callback;

    static {
        DEFAULT_VALUE = 0;
    }

    public final void showDialog(FragmentManager fm, String title, String message, ListenerBinding call) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        this.title = title;
        this.message = message;
        // Assigning ListenerBinding to a DialogCallback field requires ListenerBinding to be a
        // subtype of DialogCallback.
        this.callback = call;
        super.show(fm, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return inflater.inflate(R.layout.e6, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        TextView title = view.findViewById(R.id.av0);
        title.setText(this.title);

        button = view.findViewById(R.id.auz);
        // The message appears as the button's label, not as body text under the title.
        button.setText(this.message);
        button.setOnClickListener(new ConfirmDialogClickListener(this));
    }

}
