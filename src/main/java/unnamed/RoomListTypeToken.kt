package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Gson needs this subclass to keep the generic List<ListItem2> type at runtime.
 */
class RoomListTypeToken : TypeToken<List<ListItem2>>()
