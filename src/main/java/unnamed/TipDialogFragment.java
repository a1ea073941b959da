package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ysl.talk.R;

/**
 * Shows the "tipText" argument with one button labelled by "backText" that closes it and, as the room's error dialog
 * does, leaves the room of its host (the room screen, which closes).
 */
public class TipDialogFragment extends BaseDialogFragment {
    public DialogManager.Host host;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ui_tip_dialog, container, false);
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.ui_dialog_message)).setText(args.getString("tipText"));
        TextView back = view.findViewById(R.id.ui_dialog_positive);
        back.setText(args.getString("backText"));
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (host instanceof bpb.RoomFragment) {
                    ((bpb.RoomFragment) host).releaseSession();
                }
            }
        });
        return view;
    }
}
