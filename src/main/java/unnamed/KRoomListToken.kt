/*
 * Gives Gson the full generic type ApiResponse<RoomListData> for reading responses.
 */
package unnamed

import unnamed.BaseResponse as ApiResponse
import unnamed.LiveRoom as RoomListData

import com.google.gson.reflect.TypeToken

class KRoomListToken : TypeToken<ApiResponse<RoomListData>>()
