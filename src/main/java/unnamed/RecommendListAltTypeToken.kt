package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Concrete subclass so the generic List<ListItem2> type is kept at runtime for Gson.
 */
class RecommendListAltTypeToken : TypeToken<List<ListItem2>>()
