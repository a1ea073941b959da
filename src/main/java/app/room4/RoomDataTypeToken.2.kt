/*
 * Supplies Gson with a concrete RoomData type token for the response_data adapter lookup.
 */
package app.room4

import com.google.gson.reflect.TypeToken
import unnamed.RoomData

class RoomDataTypeToken : TypeToken<RoomData>()
