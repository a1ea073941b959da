package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import bpb.RoomFragment;

import com.ysl.talk.R;

/**
 * The room's extra menu (the room bar's more button): leaving the room, through the room screen's own release as its
 * error dialog's confirm button does (ConfirmDialogListener).
 */
public class ExtraMenuDialog extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_room_extra_menu, container, false);
        view.findViewById(R.id.room_menu_exit).setOnClickListener(v -> {
            dismiss();
            RoomFragment host = (RoomFragment) DialogManager.getInstance().getHost();
            if (host != null) {
                host.releaseSession();
            }
        });
        return view;
    }
}
