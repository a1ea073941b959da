package unnamed

/**
 * Named token that carries the RoomData type for Gson.
 */
class RoomItemTypeToken : TypeToken<RoomData>()
