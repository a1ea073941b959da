package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.ysl.talk.R;

import app.common.RcApplication;

/**
 * Version B's room share dialog: asks whether to send the room to the friend picked, and sends the
 * room's invite (IM custom type 105, as the program's RoomActionHandler does); the picker closes once
 * it is sent.
 */
public class RoomShareDialog extends DialogFragment implements V2TIMSendCallback {
    public UserInfo3 user;
    public ChatRoom room;

    public void shareTo(UserInfo3 user, ChatRoom room) {
        this.user = user;
        this.room = room;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle(room.getRoomName())
                .setMessage(user.getNick())
                .setNegativeButton(RcApplication.getStringRes(R.string.hi), null)
                .setPositiveButton(RcApplication.getStringRes(R.string.ag3), (dialog, which) -> send())
                .create();
    }

    public void send() {
        RoomActionHandler.sendInvite(room, user.getUidAsInt() + "", this);
    }

    @Override
    public void onError(int code, String message) {
        ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.ag4));
    }

    @Override
    public void onProgress(int progress) {
    }

    @Override
    public void onSuccess(Object message) {
        ToastUtil.show(RcApplication.getInstance(), RcApplication.getStringRes(R.string.agb));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
