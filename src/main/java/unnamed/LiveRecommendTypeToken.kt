/*
 * Gson type token that keeps the full generic type RoomListData<LiveRoom>.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class LiveRecommendTypeToken : TypeToken<RoomListData<LiveRoom>>()
