/*
 * Gson type token for ApiResponse<RankPageResponse<UserInfo>>, which RankListPresenter parses with
 * when rankType is 3.
 */
package app.room5;

import com.google.gson.reflect.TypeToken;

import unnamed.ApiResponse;
import unnamed.RankPageResponse;
import unnamed.UserInfo;

/**
 * 用户排行响应的 Gson 类型
 */

class UserRankTypeToken extends TypeToken<ApiResponse<RankPageResponse<UserInfo>>> {
    public UserRankTypeToken() {}
}
