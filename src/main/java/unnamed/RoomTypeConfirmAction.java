/*
 * Selection listener that, when a current room with room info exists, sends a room.updateRoomInfo
 * GET request. The request sets little_game_type from the enabled flag and game_type to 2, and
 * RoomManager receives the response. ReportManager.noop runs and the dialog is dismissed in every
 * case.
 */
package unnamed;

import java.util.HashMap;

import app.bottle.ReportManager;

import app.bottle.RoomManager;

import app.common.RcApplication;

import app.common.ReadTracker;

import app.core.HttpClient;

public final class RoomTypeConfirmAction implements OnSelectionListener {
    public final boolean enabled;

    public RoomTypeConfirmAction(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final void onSelected(Dialog3 dialog, int index) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        GameRoomSource current = PackedMath.getCurrentRoom();
        if (current != null) {
            GameRoomSource.GameRoomInfo owner = current.getRoomInfo();
            // A missing room or missing room info sends nothing, but the dialog is still dismissed
            // below.
            if (owner != null) {
                RoomManager instance = RoomManager.getInstance();
                int rid = current.getRoomId();
                instance.getClass();
                ReadTracker.readCount = ~(ReadTracker.readCount / 13);
                boolean flag = this.enabled;
                // With enabled true the request sends little_game_type 3, and with false it sends
                // 0.
                int littleGameType = flag ? 3 : 0;

                // The action name is put in the params map and also passed as sendRequest's action
                // argument.
                HashMap<String, Object> params = MapUtil.singletonMap("action", "room.updateRoomInfo");
                params.put("rid", rid);
                params.put("little_game_type", littleGameType);
                params.put("game_type", 2);
                RcApplication app = RcApplication.getInstance();
                String token = app.getToken();
                // The application token is added last, so the request carries action, rid,
                // little_game_type, game_type and token.
                params.put("token", token);

                HttpClient.sendRequest(UrlConfig.indexUrl, "room.updateRoomInfo", HttpClient.HttpMethod.GET, params, instance, 1028, null);
            }
        }
        ReportManager.noop();
        dialog.dismiss();
    }
}
