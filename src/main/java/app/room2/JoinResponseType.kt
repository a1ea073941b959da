/*
 * Captures the nullable RoomVipInfo type for Gson, so response_data can be decoded generically.
 */
package app.room2

import com.google.gson.reflect.TypeToken
import unnamed.RoomVipInfo

internal class JoinResponseType : TypeToken<RoomVipInfo?>()
