/*
 * Gson type token for ApiResponse<RankPageResponse<UserInfo>>, which RankListPresenter parses with
 * when rankType is not 3.
 */
package app.room5;

import com.google.gson.reflect.TypeToken;

import unnamed.ApiResponse;
import unnamed.RankPageResponse;
import unnamed.UserInfo;

/**
 * 房间排行榜
 */

class RoomRankTypeToken extends TypeToken<ApiResponse<RankPageResponse<UserInfo>>> {
    public RoomRankTypeToken() {}
}
