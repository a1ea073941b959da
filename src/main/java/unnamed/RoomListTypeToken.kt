package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Gson needs this subclass to keep the generic List<RoomData> type at runtime.
 */
class RoomListTypeToken : TypeToken<List<RoomData>>()
