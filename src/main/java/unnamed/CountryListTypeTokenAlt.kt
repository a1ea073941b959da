/*
 * Second Gson type token for List<CountryGroup>, read by fetchCountriesRequestAlt's response
 * parser.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class CountryListTypeTokenAlt : TypeToken<List<CountryGroup>>()
