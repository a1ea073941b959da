/*
 * Subclassing TypeToken fixes RankingData as the type parseBody asks Gson to adapt.
 */
package app.room4

import com.google.gson.reflect.TypeToken
import unnamed.RankingData

internal class LegacyRankingTypeToken : TypeToken<RankingData>() {
}
