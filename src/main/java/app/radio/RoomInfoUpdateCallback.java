/*
 * Refreshes a stored room record from a server reply. The first RoomInfoData overwrites the id,
 * title, type, mode and tags of the given RoomData. That record replaces the presenter's live room
 * when the ids match, and is then upserted into RoomStore. Errors are only logged.
 */
package app.radio;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.core.ResponseParser;

import app.common.ReadTracker;

import unnamed.ApiResponse;
import unnamed.Logger4;
import unnamed.RoomData;
import unnamed.RoomInfoData;
import unnamed.RoomStore;

class RoomInfoUpdateCallback extends ResponseParser<ApiResponse<ArrayList<RoomInfoData>>> {

    public final RadioRoomPresenter room;
    public final RoomData info;

    public RoomInfoUpdateCallback(RadioRoomPresenter presenter, RoomData data) {
        this.room = presenter;
        this.info = data;
    }

    @Override
    public final void onSuccess(ApiResponse<ArrayList<RoomInfoData>> response, int code, int statusCode, Object extra) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // Only the first entry is used; a null or empty list changes nothing.
        if (response == null || response.data == null || response.data.size() <= 0) return;
        RoomInfoData roomInfo = response.data.get(0);
        RoomData INFO = this.info;

        INFO.setRoomId(roomInfo.getRoomId());
        INFO.setTitle(roomInfo.getTitle());
        INFO.setType(roomInfo.getType());
        INFO.setMode(roomInfo.getMode());
        List<String> tags = roomInfo.getTags();
        // Null tags become an empty list, so the record never holds null tags.
        INFO.setTags(tags == null ? new ArrayList<>() : tags);

        RadioRoomPresenter P = this.room;
        // The id compared is the one just copied from the reply. For example, reply id 5 while the
        // presenter shows room 5 swaps in this record, but reply id 7 only updates the store.
        if (P.room.getRoomId() == INFO.getRoomId()) {
            // the copy was taken at the join: the mic mode, owner, background, cover and notice that the group's attributes gave the live room since are kept
            INFO.setMicMode(P.room.getMicMode());
            INFO.setOwnerUid(P.room.getOwnerUid());
            INFO.setBackground(P.room.getBackground());
            INFO.setCover(P.room.getCover());
            INFO.setNotice(P.room.getNotice());
            P.room = INFO;
        }

        if (RoomStore.getInstance() != null) {
            // With no RoomStore instance, nothing is saved or logged.
            RoomStore.getInstance().upsertRoom(INFO);

            Logger4.info("#####", "asyncUpdateLocalRoomInfo roomId : " + INFO.getRoomId() + " update local info ...\n" + new Gson().toJson(roomInfo));
        }
    }

    @Override
    public final void onError(int code, int statusCode, Object extra, String errorMsg) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Logger4.info("#####", "asyncUpdateLocalRoomInfo roomId : " + this.info.getRoomId() + " onFailure resCode = " + code + "  msg = " + errorMsg);
    }
}
