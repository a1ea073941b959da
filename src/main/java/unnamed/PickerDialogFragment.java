/*
 * Inflates the mic-invite layout, fills the inviter's nick and avatar from the "userInfo"
 * argument, and gives accept and cancel listeners built from this fragment with the numbers 6 and
 * 5.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ysl.talk.R;

/**
 * Tells the user that another member invites them onto seat "pos" (mic type "type"); accepting
 * asks for that seat, rejecting closes the dialog.
 */
public class PickerDialogFragment extends BaseDialogFragment {
    public static int stable;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_mic_invited, container, false);
        // A missing arguments bundle or userInfo entry gives null, which leaves the nick and
        // avatar as the layout has them.
        AccountState inviter = getArguments() == null ? null : (AccountState) getArguments().getSerializable("userInfo");
        if (inviter != null) {
            ((TextView) view.findViewById(R.id.mic_invited_nick)).setText(inviter.getNick());
            // The avatar is loaded only when the inviter has a summary; an inviter without one
            // still shows a nick.
            if (inviter.getSummary() != null) {
                ImageLoader.getInstance().loadInto(inviter.getSummary().getAvatar(), (ImageView) view.findViewById(R.id.mic_invited_avatar));
            }
        }
        view.findViewById(R.id.mic_invited_accept).setOnClickListener(new FragmentClickListener(this, 6));
        view.findViewById(R.id.mic_invited_cancel).setOnClickListener(new ClickHandler4(this, 5));
        return view;
    }
}
