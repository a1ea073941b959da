package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Concrete subclass so the generic List<RoomData> type is kept at runtime for Gson.
 */
class RecommendListAltTypeToken : TypeToken<List<RoomData>>()
