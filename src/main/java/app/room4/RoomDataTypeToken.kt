/*
 * Subclassing TypeToken lets Gson capture the RoomData type at runtime.
 */
package app.room4

import unnamed.RoomData
import com.google.gson.reflect.TypeToken

class RoomDataTypeToken : TypeToken<RoomData>() { }
