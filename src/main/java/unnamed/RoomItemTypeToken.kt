package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Named token that carries the RoomData type for Gson.
 */
class RoomItemTypeToken : TypeToken<RoomData>()
