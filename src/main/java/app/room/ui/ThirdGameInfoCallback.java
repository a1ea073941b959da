/*
 * Handles the login-info reply for a game entry and launches the game. On a successful reply, it
 * appends the game uid, token, language and current room id to the entry's url as query
 * parameters. It then stores the token on the entry and passes the entry to
 * GameFragment.launchGame. A null or unsuccessful reply, and any failure, leave the entry
 * unchanged and start no game.
 */
package app.room.ui;

import app.common.ReadTracker;
import app.core.ResponseParser;
import app.radio.RadioRoomPresenter;
import kotlin.text.StringsKt;

import unnamed.ApiResponse;
import unnamed.GameEntry;
import unnamed.GameFragment;
import unnamed.GameLoginInfo;

public final class ThirdGameInfoCallback extends ResponseParser<ApiResponse<GameLoginInfo>> {

    /**
     * Mutated in place on success: both url and gameToken are overwritten before launch.
     */
    public final GameEntry boxInfo;
    public final GameFragment owner;

    public ThirdGameInfoCallback(GameFragment fragment, GameEntry boxInfo) {
        this.boxInfo = boxInfo;
        this.owner = fragment;
    }

    @Override
    public void onResponse(ApiResponse<GameLoginInfo> o, int i, int i1, Object o1) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        ApiResponse<GameLoginInfo> data = o;
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        // A null response takes the false branch.
        boolean z = data != null && data.isSuccess();
        if (z) {
            GameLoginInfo data1;
            GameLoginInfo data2;
            GameLoginInfo data5;
            GameLoginInfo data6;
            StringBuilder sb = new StringBuilder();
            // "?" is added only when the url has none. For example, "g/play" with uid 7, token t,
            // lang en and room 42 becomes "g/play?&uid=7&token=t&lang=en&roomid=42". A null data
            // field appends the text "null". Each successful reply appends again to the url
            // already stored.
            this.boxInfo.url = sb.append(this.boxInfo.url)
                    .append(!StringsKt.contains(this.boxInfo.url, "?", true) ? "?" : "")
                    .append("&uid=")
                    .append(data != null && (data1 = data.data) != null ? data1.getGameUid() : null)
                    .append("&token=")
                    .append(data != null && (data6 = data.data) != null ? data6.getGameToken() : null)
                    .append("&lang=")
                    .append(data != null && (data5 = data.data) != null ? data5.getGameLang() : null)
                    .append("&roomid=")
                    .append(RadioRoomPresenter.getInstance().getRoomId())
                    .toString();
            // The token is stored after the url is built, so launchGame receives both updated
            // values.
            this.boxInfo.gameToken = data != null && (data2 = data.data) != null ? data2.getGameToken() : null;
            ReadTracker.readCount = ~(ReadTracker.readCount / 13);
            GameFragment.launchGame(this.boxInfo);
        }
    }

    @Override
    public void onFailure(int i, int i1, Object o, String s) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
    }
}
