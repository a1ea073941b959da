/*
 * Dialog fragment showing one formatted message and a single action button. showWithMessage stores
 * the message and shows the dialog; onViewCreated later fills the message text through a format
 * string and attaches ConfirmDialogClickListener to the button, so the message must be set before
 * the view is built.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.common.ReadTracker;
import app.common.RcApplication;

public class ConfirmDialogFragment extends BaseDialogFragment {

    public String message;
    public TextView actionButton;

    @Override
    public final boolean isCancelable() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return false;
    }

    // Guards against showing the dialog more than once.
    public static boolean canShow = true;

    /**
     * canShow is static, so once any instance shows, later calls on every instance do nothing
     * until the flag is set true again.
     */
    public final void showWithMessage(androidx.fragment.app.FragmentManager fm, String message) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        if (canShow) {
            canShow = false;

            this.message = message;
            // The fragment is added with an empty tag.
            super.show(fm, "");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        return inflater.inflate(R.layout.e7, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        super.onViewCreated(view, savedInstanceState);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);

        TextView messageView = view.findViewById(R.id.awf);
        // The message stored by showWithMessage is substituted into the format string, so it is
        // null if the fragment was shown another way.
        messageView.setText(StringUtils.formatSafe(
                RcApplication.getStringRes(R.string.rl),
                this.message
        ));

        this.actionButton = view.findViewById(R.id.axu);
        this.actionButton.setText(RcApplication.getStringRes(R.string.v4));
        this.actionButton.setOnClickListener(new ConfirmDialogClickListener(this));
    }
}
