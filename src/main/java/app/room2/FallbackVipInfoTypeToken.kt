package app.room2

import com.google.gson.reflect.TypeToken
import unnamed.RoomVipInfo

/**
 * Keeps the generic RoomVipInfo type at runtime for the Gson adapter used by the fallback fetch.
 */
internal class FallbackVipInfoTypeToken : TypeToken<RoomVipInfo>()
