/*
 * Runnable that holds a room id, an image file and a RoomManager, and on run passes the id and
 * file to uploadRoomImage on the running thread.
 */
package unnamed;

import app.bottle.RoomManager;

import java.io.File;

/**
 * Uploads a room's new cover image through RoomManager.
 */
public final class UploadTask implements Runnable {
    public final RoomManager manager;
    public final File file;
    public final int roomId;

    public UploadTask(RoomManager manager, File file, int roomId) {
        this.manager = manager;
        this.file = file;
        this.roomId = roomId;
    }

    @Override
    public void run() {
        manager.uploadRoomImage(roomId, file);
    }
}
