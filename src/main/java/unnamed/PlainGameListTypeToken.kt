/*
 * Gson type token that plainRecommendRequest passes to parseRecommend for response_data.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class PlainGameListTypeToken : TypeToken<RecommendResponse<GameInfo>>()
