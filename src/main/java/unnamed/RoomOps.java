package unnamed;

import app.radio.RadioRoomPresenter;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Version B's room actions on a user (unnamed.ProfileDialog), done as the program's user card does them: through
 * the room that PackedMath holds.
 */
public final class RoomOps {
    /** The room's state of the user: on a seat, else among the room's members; null when not in the room. */
    public static AccountState getCachedUser(int uid) {
        AccountState user = RadioRoomPresenter.getInstance().findUserById(uid);
        return user != null ? user : PackedMath.findMember(uid);
    }

    public static void removeFromMic(int uid, int position, int micType) {
        PackedMath.moveToSeat(uid, position, micType);
    }

    public static void holdOnMic(int uid, int position, int micType) {
        PackedMath.requestMic(uid, position, 1, micType);
    }

    public static void setMicForbidden(int uid, int op) {
        PackedMath.setMicBanned(uid, op);
    }

    public static void setAdmin(int uid) {
        SendGiftViewModel room = PackedMath.chatPresenter;
        if (room != null) {
            BuildersKt.launch(room.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetAdminAction(uid, room, null));
        }
    }

    public static void removeAdmin(int uid) {
        SendGiftViewModel room = PackedMath.chatPresenter;
        if (room != null) {
            BuildersKt.launch(room.getScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CancelAdminAction(uid, room, null));
        }
    }

    public static void block(int uid, int type) {
        PackedMath.blockUser(uid, type);
    }

    public static void kick(int uid) {
        PackedMath.kickFromRoom(uid);
    }
}
