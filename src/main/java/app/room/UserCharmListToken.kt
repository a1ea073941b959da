/*
 * Gives Gson the full List<out SeatRank> type, the same one GroupCharmListToken captures.
 */
package app.room

import com.google.gson.reflect.TypeToken
import unnamed.SeatRank

class UserCharmListToken : TypeToken<List<out SeatRank>>()
