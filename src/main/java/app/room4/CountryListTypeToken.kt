package app.room4

import com.google.gson.reflect.TypeToken
import unnamed.CountryInfo

/**
 * Named subclass keeps the generic List<CountryItem> type for Gson, which erasure would otherwise
 * lose.
 */
class CountryListTypeToken : TypeToken<List<CountryInfo>>()
