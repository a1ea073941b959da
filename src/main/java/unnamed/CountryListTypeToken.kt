/*
 * Gson type token capturing List<CountryGroup> for reading country group arrays.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class CountryListTypeToken : TypeToken<List<CountryGroup>>()
