/*
 * Runnable that leaves the room whose id it was built with by calling PackedMath.leaveRoomJni,
 * logging under tag "VU" before and after the call.
 */
package unnamed;

import app.common.ReadTracker;

public final class LeaveRoomTask implements Runnable {
    public final int roomId;

    public LeaveRoomTask(int i) {
        this.roomId = i;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Logger4.log("VU", "leaveRoom jni start");
        PackedMath.leaveRoomJni(roomId);
        Logger4.log("VU", "leaveRoom jni end");
    }
}
