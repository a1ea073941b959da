/*
 * Applies the reply about the user's own room to MyRoomFragment. When there is no room, it shows
 * the create-room view with a click listener. Otherwise it shows the room layout, binds the room
 * and sets a member-count tag. Updates happen only while the fragment is active and the reply
 * succeeded. Exceptions and network errors are ignored.
 */
package app.moment2;

import android.view.View;

import app.bottle.StringUtils;

import com.ysl.talk.R;

import app.core.ResponseParser;

import app.common.ReadTracker;
import app.common.RcApplication;

import unnamed.ApiResponse;
import unnamed.ChatRoom;

class RoomInfoCallback extends ResponseParser<ApiResponse<ChatRoom>> {
    public final MyRoomFragment owner;

    public RoomInfoCallback(MyRoomFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(ApiResponse<ChatRoom> response, int seq, int tag, Object ctx) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        try {
            if (owner.isActive() && response.isSuccess()) {
                // Null data and a room id of 0 are both treated as having no room yet.
                boolean isCreate = response.data == null || response.data.getRoomId() == 0;
                final ChatRoom room = isCreate ? null : response.data;
                if (isCreate) {
                    owner.createRoomView.setOnClickListener(new ChatClickListener(this));
                    owner.createRoomView.setVisibility(View.VISIBLE);
                    owner.myRoomLayout.setVisibility(View.GONE);
                } else {
                    owner.createRoomView.setVisibility(View.GONE);
                    owner.myRoomLayout.setVisibility(View.VISIBLE);
                    MyRoomFragment.bindRoomItem(owner, room);
                    // The tag is shown only for a positive member count, formatted into a string
                    // resource. A count of 0 hides the tag and clears its text.
                    owner.tagText.setVisibility(room.memberCount > 0 ? View.VISIBLE : View.GONE);
                    owner.tagText.setText(room.memberCount > 0 ? StringUtils.formatSafe(RcApplication.getStringRes(R.string.wb), room.memberCount) : "");
                }
            }
        } catch (Exception ignore) {

        }
    }

    @Override
    public void onError(int errorCode, int seq, Object ctx, String message) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
