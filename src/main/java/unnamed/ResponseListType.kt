/*
 * Gson TypeToken for RankResponse; requestCoroutine uses it to read response_data.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ResponseListType : TypeToken<RankResponse>()
