package unnamed

/**
 * Named token that carries the ListItem2 type for Gson.
 */
class RoomItemTypeToken : TypeToken<ListItem2>()
