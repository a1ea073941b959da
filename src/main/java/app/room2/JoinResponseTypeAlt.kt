/*
 * Captures the nullable RoomVipInfo type for Gson, the same as JoinResponseType.
 */
package app.room2

import com.google.gson.reflect.TypeToken
import unnamed.RoomVipInfo

internal class JoinResponseTypeAlt : TypeToken<RoomVipInfo?>()
