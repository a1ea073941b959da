package app.room4

import com.google.gson.reflect.TypeToken
import unnamed.RoomData

/**
 * Gson TypeToken helper for parsing response_data as List<RoomData>.
 */
class RecommendListTypeToken : TypeToken<List<RoomData>>()
