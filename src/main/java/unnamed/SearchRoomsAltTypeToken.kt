/*
 * Gson TypeToken that captures RecordList, imported here under the alias SearchRoomsResponse.
 */
package unnamed

import unnamed.RecordList as SearchRoomsResponse

import com.google.gson.reflect.TypeToken

class SearchRoomsAltTypeToken : TypeToken<SearchRoomsResponse>()
