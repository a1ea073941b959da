/*
 * Keeps List<out PkRank> past type erasure, the same type TimingPkFirstListToken captures.
 */
package app.room

import com.google.gson.reflect.TypeToken
import unnamed.PkRank

class TimingPkSecondListToken : TypeToken<List<out PkRank>>()
