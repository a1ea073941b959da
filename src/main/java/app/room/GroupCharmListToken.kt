/*
 * Captures the generic type List<out SeatRank> so Gson can deserialize it despite type erasure.
 */
package app.room

import com.google.gson.reflect.TypeToken
import unnamed.SeatRank

class GroupCharmListToken : TypeToken<List<out SeatRank>>()
