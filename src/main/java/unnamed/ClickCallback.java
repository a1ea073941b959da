/*
 * Handles a dialog choice by cancelling the dialog and then calling PackedMath.requestMic with the
 * current uid, the room id, 0 and count. A non-negative level in room mode game type 8, sub type 3
 * first checks the level list at level / 2. When that entry is 1, a message dialog is shown
 * instead: its confirming button sends the same request and its other button does nothing.
 */
package unnamed;

import com.ysl.talk.R;

import java.util.Collections;
import java.util.List;

import app.common.ReadTracker;
import app.common.RcApplication;
import app.radio.RadioRoomPresenter;

public final class ClickCallback implements OnSelectionListener {

    public final DialogManager dialog;
    /**
     * A negative level skips the room-mode check and requests at once.
     */
    public final int level;
    public final int roomId;
    public final int count;

    public ClickCallback(DialogManager dialog, int level, int id, int count) {
        this.dialog = dialog;
        this.level = level;
        this.roomId = id;
        this.count = count;
    }

    @Override
    public void onSelected(Dialog3 dialog, int which) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        dialog.cancel();
        if (level < 0) PackedMath.requestMic(RcApplication.getInstance().getUid(), roomId, 0, count);
        else {
            GameHolder roomMode = RadioRoomPresenter.Companion.getInstance().getRoomMode();
            if (roomMode.getGameType() == 8 && roomMode.getGameSubType() == 3) {
                boolean match = false;
                if (level >= 0) {
                    // Two levels share one list entry; for example, level 5 reads index 2.
                    int matchPos = level / 2;
                    // In this game mode the room mode must be a MicStateImpl, or the cast throws
                    // ClassCastException.
                    List<Integer> matchedRet = Collections.unmodifiableList(((MicStateImpl) roomMode).getLevels());
                    // An index past the list's end counts as no match, so the request goes
                    // straight out.
                    if (matchedRet.size() > matchPos) {
                        if (matchedRet.get(matchPos) == 1) {
                            match = true;
                        }
                    }
                }

                if (!match) {
                    PackedMath.requestMic(RcApplication.getInstance().getUid(), roomId, 0, count);
                } else {
                    String message = RcApplication.getStringRes(R.string.ug);
                    OnSelectionListener onClickListener = new OnSelectionListener() {
                        @Override
                        public void onSelected(Dialog3 dialog, int which) {
                            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                            PackedMath.requestMic(RcApplication.getInstance().getUid(), roomId, 0, count);
                        }
                    };
                    // The left button only runs EmptyCallback, so declining sends nothing.
                    EmptyCallback onLeftClickListener = new EmptyCallback();
                    this.dialog.showMessageDialog(message, onClickListener, onLeftClickListener);
                }
            } else PackedMath.requestMic(RcApplication.getInstance().getUid(), roomId, 0, count);
        }
    }
}
