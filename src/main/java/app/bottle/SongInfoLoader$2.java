/*
 * Handles the reply to a song-room request made for a SongManager. On a reply it reads
 * data.roomInfo, tells every listener of the manager, clears the manager's busy flag and queues a
 * SongFollowUpTask on the DownloadExecutors executor. On error it reports failure to the listeners
 * and clears the flag without queuing anything.
 */
package app.bottle;

import java.util.ArrayList;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.DownloadExecutors;
import unnamed.SongFollowUpTask;
import unnamed.SongRoomData;
import unnamed.SongRoomInfo;

class SongInfoLoader$2 extends ResponseParser<ApiResponse<SongRoomData>> {
    public final SongManager manager;

    public SongInfoLoader$2(final SongManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResponse(final ApiResponse<SongRoomData> apiResponse, final int n, final int n2, final Object o) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        SongRoomInfo songRoomInfo;
        try {
            songRoomInfo = apiResponse.data.roomInfo;
        } catch (Exception ex) {
            // a missing response or payload leaves the info empty
            songRoomInfo = null;
        }
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        for (final SongManager.SongListener songListener : (ArrayList<SongManager.SongListener>) this.manager.listeners) {
            // Listeners are told true for any delivered reply, so a missing response or payload
            // arrives as success true with null info.
            songListener.onResult(true, songRoomInfo);
        }
        // The flag is cleared only after all listeners have run, while holding the flag object's
        // own monitor.
        synchronized (SongManager.getBusy(this.manager)) {
            SongManager.getBusy(this.manager).set(false);
        }
        DownloadExecutors.getInstance().executor().execute(new SongFollowUpTask());
    }

    @Override
    public void onError(final int n, final int n2, final Object o, final String s) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        for (final SongManager.SongListener songListener : (ArrayList<SongManager.SongListener>) this.manager.listeners) {
            songListener.onResult(false, null);
        }
        synchronized (SongManager.getBusy(this.manager)) {
            SongManager.getBusy(this.manager).set(false);
        }
    }
}
