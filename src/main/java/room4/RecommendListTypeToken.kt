package room4

import com.google.gson.reflect.TypeToken
import unnamed.RoomData

/**
 * Captures List<RoomData> so that Gson's adapter keeps the element type at runtime.
 */
internal class RecommendListTypeToken : TypeToken<List<RoomData>>()
