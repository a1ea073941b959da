package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for a list of countries.
 */
class CountriesListTypeTokenB : TypeToken<List<CountryGroup>>()
