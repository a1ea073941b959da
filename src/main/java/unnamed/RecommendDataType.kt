package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Type token so Gson can read response_data as RecommendData.
 */
class RecommendDataType : TypeToken<RecommendData>()
