/*
 * Captures the generic type List<RoomData> so Gson can look up an adapter that erasure would
 * otherwise hide.
 */
package app.room4

import com.google.gson.reflect.TypeToken
import unnamed.RoomData

class RoomListTypeToken2 : com.google.gson.reflect.TypeToken<List<RoomData>>()
