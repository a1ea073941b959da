/*
 * Gson type token for a concurrent map from string keys to UserTicket lists.
 */
package app.room4

import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap
import unnamed.UserTicket

class RankingAltTypeToken : TypeToken<ConcurrentHashMap<String?, MutableList<UserTicket?>?>?>()
