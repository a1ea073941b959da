/*
 * Gson TypeToken for RecordList, which SearchRoomsWrapper uses to read the response_data field.
 */
package unnamed

import unnamed.RecordList as SearchRoomsResponse

import com.google.gson.reflect.TypeToken

class SearchRoomTypeToken : TypeToken<SearchRoomsResponse>()
