package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Named token that carries the ListItem2 type for Gson.
 */
class RoomItemTypeToken : TypeToken<ListItem2>()
