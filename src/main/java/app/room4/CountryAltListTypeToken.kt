/*
 * Gson type token that captures List<CountryInfo> for reflective list deserialization.
 */
package app.room4

import com.google.gson.reflect.TypeToken
import unnamed.CountryInfo

class CountryAltListTypeToken : TypeToken<List<CountryInfo>>()
