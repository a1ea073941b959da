package app.room2

import com.google.gson.reflect.TypeToken
import unnamed.RoomVipInfo

/**
 * An anonymous subclass keeps the generic RoomVipInfo type at runtime so Gson can build an adapter for
 * it.
 */
internal class VipInfoTypeToken : TypeToken<RoomVipInfo>()
