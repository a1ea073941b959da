/*
 * showWithName stores the name and then shows the dialog under the tag "first_follow".
 * onViewCreated reads that name into the formatted message, so the name has to be set through
 * showWithName, or before the view is built.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import app.bottle.StringUtils;
import app.common.RcApplication;
import com.ysl.talk.R;

/**
 * Shown once after the user's first follow in a room: names the followed user; its button closes it.
 */
public class FirstFollowDialog extends BaseDialogFragment {
    public String name;

    public final void showWithName(FragmentManager fm, String name) {
        this.name = name;
        super.show(fm, "first_follow");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.e7, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.awf)).setText(StringUtils.formatSafe(RcApplication.getStringRes(R.string.rl), name));
        TextView button = view.findViewById(R.id.axu);
        button.setText(RcApplication.getStringRes(R.string.tm));
        // dismissAllowingStateLoss lets the button close the dialog even after the host's state
        // was saved, where a plain dismiss would throw.
        button.setOnClickListener(v -> dismissAllowingStateLoss());
    }
}
