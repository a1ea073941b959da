/*
 * Handles a choice from a seat's operation menu, taking the option from the item id. Option 0
 * opens a room user list dialog for the seat, and option 1 sets the seat's mic state from its lock
 * state. Option 2 requests the mic at the seat for the current user, and in one game mode and
 * stage it may ask for confirmation first. The seat position, mic type, user ids, management flag
 * and slot index are fixed at construction, and the menu is dismissed before any option runs; any
 * other id only dismisses the menu.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AppCompatActivity;

import app.bottle.ReportManager;

import com.ysl.talk.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.radio.RadioRoomPresenter;

public final class RoomMemberClickListener implements AdapterView.OnItemClickListener {
    public final DialogManager presenter;
    public final ArrayList userIds;
    public final int position;
    public final boolean micEnabled;
    public final boolean canManage;
    public final int slotIndex;

    public RoomMemberClickListener(DialogManager presenter, ArrayList userIds, int position, boolean micEnabled, boolean canManage, int slotIndex) {
        this.presenter = presenter;
        this.userIds = userIds;
        this.position = position;
        this.micEnabled = micEnabled;
        this.canManage = canManage;
        this.slotIndex = slotIndex;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int positionOuter, long optionCode) {
        ReadTracker.readCount = ~((ReadTracker.readCount = ~(ReadTracker.readCount / 13)) / 13);
        DialogManager presenter = this.presenter;
        presenter.dismissOperationMenu();

        // The option comes from the item id, not the clicked position, and is narrowed to int.
        int opt = (int) optionCode;
        // micEnabled is carried as 1 or 0 into the dialog arguments and into the mic calls.
        int micType = this.micEnabled ? 1 : 0;
        int position = this.position;
        switch (opt) {
            case 0:
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                // Nothing opens when the presenter is invalid or there is no current room; the
                // report call after this block still runs.
                if (!presenter.isInvalid()) {
                    // Any earlier dialog is dismissed before the new one is stored in
                    // presenter.dialogK.
                    presenter.dismissDialogK();
                    GameRoomSource room = PackedMath.getCurrentRoom();
                    if (room != null) {
                        long roomId = room.getRoomId();
                        DialogDismissListener callback = new DialogDismissListener(presenter);
                        int mode = RoomUserListDialog.DEFAULT_VALUE;
                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                        Bundle value = new Bundle();
                        value.putLong("param_room_id", roomId);
                        // The user id list goes in as a Serializable, so its elements must also be
                        // serializable if the arguments are saved.
                        value.putSerializable("param_room_uids", this.userIds);
                        value.putInt("param_room_position", position);
                        value.putInt("param_room_micType", micType);
                        RoomUserListDialog dialog = new RoomUserListDialog();
                        dialog.setArguments(value);
                        dialog.dismissListener = callback;
                        presenter.dialogK = dialog;
                        // The cast requires the presenter's activity to be an AppCompatActivity.
                        dialog.show(((AppCompatActivity) presenter.getActivity()).getSupportFragmentManager(), "");
                    }
                }
                ReportManager.noop();
                break;
            case 1:
                // A locked seat gets action 0 and an unlocked one gets 1.
                int action = RadioRoomPresenter.getInstance().isSeatLocked(position, micType != 0) ? 0 : 1;
                PackedMath.setMicState(position, action, micType);
                ReportManager.noop();
                break;
            case 2:
                // Each path of this option ends in the same requestMic call. Only canManage with a
                // non-negative slot, mode 8, stage 3 and a level of 1 for the seat shows a message
                // dialog first, and then the request is made in that dialog's callback.
                if (this.canManage) {
                    int slotIndex = this.slotIndex;
                    if (slotIndex >= 0) {
                        GameHolder roomManager = RadioRoomPresenter.getInstance().getGameHolder();
                        if (roomManager.getMode() == 8 && roomManager.getStage() == 3) {
                            // Two slots share one level entry, e.g. slot 5 reads entry 2.
                            int seatIndex = slotIndex / 2;
                            // The game holder is cast to MicStateImpl; any other implementation
                            // fails with ClassCastException.
                            List seatFlags = Collections.unmodifiableList(((MicStateImpl) roomManager).getLevels());
                            // When the list has no entry for the seat, the check fails and the
                            // request goes out directly.
                            if (seatFlags.size() > seatIndex && ((Integer) seatFlags.get(seatIndex)).intValue() == 1) {
                                DialogManager.getInstance().showMessageDialog(RcApplication.getStringRes(R.string.ug), new OnSelectionListener() {
                                    @Override
                                    public void onSelected(Dialog3 dialogInstance, int result) {
                                        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                                        RoomMemberClickListener listener = RoomMemberClickListener.this;
                                        // Reads position and micEnabled from the listener's
                                        // fields, which hold the same values as the locals used on
                                        // the other paths.
                                        PackedMath.requestMic(RcApplication.getInstance().getUid(), listener.position, 0, listener.micEnabled ? 1 : 0);
                                    }
                                }, new NoOpDialogCallback());
                            } else {
                                PackedMath.requestMic(RcApplication.getInstance().getUid(), position, 0, micType);
                            }
                        } else {
                            PackedMath.requestMic(RcApplication.getInstance().getUid(), position, 0, micType);
                        }
                    } else {
                        PackedMath.requestMic(RcApplication.getInstance().getUid(), position, 0, micType);
                    }
                } else {
                    PackedMath.requestMic(RcApplication.getInstance().getUid(), position, 0, micType);
                }
                break;
        }
    }
}
