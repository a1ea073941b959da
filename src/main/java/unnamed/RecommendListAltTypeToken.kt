package unnamed

/**
 * Concrete subclass so the generic List<RoomData> type is kept at runtime for Gson.
 */
class RecommendListAltTypeToken : TypeToken<List<RoomData>>()
