/*
 * Handles a tap on a comment author's avatar. If the author has a nonzero roomId, it joins that
 * room and logs a room-entrance analytics event; otherwise it opens the author's profile. It does
 * nothing when the comment has no fromInfo.
 */
package unnamed;

import android.view.View;

import app.visitor.UserProfileActivity;

import app.bottle.ReportManager;

import app.common.ReadTracker;
import app.radio.RadioRoomPresenter;

public final class RoomAvatarClickListener implements View.OnClickListener {
    public final CommentListAdapter adapter;
    public final CommentListAdapter.CommentHolder viewHolder;

    public RoomAvatarClickListener(CommentListAdapter adapter, CommentListAdapter.CommentHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View v) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        int pos = this.viewHolder.getLayoutPosition();
        RecyclerAdapter baseAdapter = this.adapter;

        // The layout position counts header rows, so the header count is subtracted to index the
        // adapter's data. The item is cast to SocialComment.
        SocialComment comment = (SocialComment) baseAdapter.getItem(pos - baseAdapter.getHeaderCount());
        UserInfo fromInfo = comment.fromInfo;
        if (fromInfo != null) {
            long roomId = comment.fromInfo.roomId;
            // A roomId of 0 skips the room branch and falls through to open the profile instead.
            if (roomId != 0) {
                ChatRoom room = new ChatRoom();
                room.setRoomId("" + roomId);

                // The uid is narrowed to int here, and likewise for the profile call below.
                RadioRoomPresenter.getInstance().attach((int) comment.fromInfo.uid, room);
                Analytics.AnalyticsEvent event = new Analytics.AnalyticsEvent("app_room_entrance");
                event.put("room_entrance", "在房用户头像");
                event.put("room_order", "");
                event.commit();
                Analytics.flush();
                // Returning here keeps the profile from also opening.
                return;
            }
        }

        if (fromInfo != null) {
            UserProfileActivity.openProfile(v.getContext(), (int) comment.fromInfo.uid);
            ReportManager.noop();
        }
    }
}
