/*
 * Gives Gson the full generic type ApiResponse<RoomListData> for parsing response_data.
 */
package unnamed

import unnamed.BaseResponse as ApiResponse
import unnamed.LiveRoom as RoomListData

import com.google.gson.reflect.TypeToken

class LiveRoomListToken : TypeToken<ApiResponse<RoomListData>>()
