/*
 * Gson type token that captures RecommendData for building its adapter.
 */
package app.room4

import com.google.gson.reflect.TypeToken
import unnamed.RecommendData

class RecommendResponseType2 : TypeToken<RecommendData>()
