/*
 * Subclassing TypeToken keeps List<out PkRank> visible at runtime for Gson deserialization.
 */
package app.room

import com.google.gson.reflect.TypeToken
import unnamed.PkRank

class TimingPkFirstListToken : TypeToken<List<out PkRank>>()
