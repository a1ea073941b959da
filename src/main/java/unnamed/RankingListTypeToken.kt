package unnamed

import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap

/**
 * Carries the full generic type ConcurrentHashMap<String, List<String>> (image URLs) for Gson adapter
 * lookup.
 */
class RankingListTypeToken : TypeToken<ConcurrentHashMap<String, List<String>>>()
