/*
 * Gson type token for RoomVipInfo; quitRoomVipRequest reads response_data with it.
 */
package app.room2

import unnamed.RoomVipInfo
import com.google.gson.reflect.TypeToken

object QuitRoomVipUserType : TypeToken<RoomVipInfo>()
