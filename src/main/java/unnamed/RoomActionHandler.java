package unnamed;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.ysl.talk.R;

import org.json.JSONObject;

import app.common.RcApplication;
import app.im.UserInfo2;
import app.ui.FriendListActivity;

/**
 * Shares the picker's room with the chosen friend as a room invite (IM custom type 105, the
 * shape the other version's share screen sends); the picker closes once it is sent.
 */
public final class RoomActionHandler implements V2TIMSendCallback {
    public final FriendListActivity activity;

    public RoomActionHandler(FriendListActivity activity) {
        this.activity = activity;
    }

    public void share(UserInfo2 user) {
        sendInvite(activity.room, user.getUid() + "", this);
    }

    /**
     * Sends the room's invite (IM custom type 105) to the user, in the shape of the other version's
     * NetworkCenter.sendRoomInviteMessage (its picture, a live room's RoomData cover, or "", as its avatar), the answer to callback.
     */
    static void sendInvite(ChatRoom room, String toUid, V2TIMSendCallback callback) {
        try {
            JSONObject ext = new JSONObject();
            ext.put("type", 105);
            JSONObject data = new JSONObject();
            data.put("roomName", room.getRoomName());
            String picture = room instanceof RoomData ? ((RoomData) room).getCover() : room.getPicUrl();
            data.put("roomAvater", picture == null ? "" : picture);
            data.put("comment", "");
            data.put("roomId", room.getRoomId());
            data.put("roomType", room.getRoomType());
            data.put("roomKind", 0);
            V2TIMMessage message = V2TIMManager.getMessageManager().createCustomMessage(data.toString().getBytes("utf-8"), ext.toString(), null);
            V2TIMManager.getMessageManager().sendMessage(message, toUid, null, 0, false, null, callback);
        } catch (Exception e) {
            callback.onError(0, e.toString());
        }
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
        activity.finish();
    }
}
