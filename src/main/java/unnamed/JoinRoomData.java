/*
 * Carries the join reply as public mutable fields with no logic of its own.
 */
package unnamed;

import app.room.RoomUserInfo;

/**
 * response_data of Action/RoomApi.joinRoom.
 */
public class JoinRoomData {
    public int roomId;
    public int timeoutSec;
    public String tip;
    public String title;
    public String subtitle;
    public String icon;
    public RoomUserInfo userInfo;
    public int rookieGiftId;
    public String groupIdValue;
}
