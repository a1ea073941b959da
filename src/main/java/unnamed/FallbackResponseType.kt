/*
 * Gson TypeToken subclass capturing RankResponse for adapter lookup.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class FallbackResponseType : TypeToken<RankResponse>()
