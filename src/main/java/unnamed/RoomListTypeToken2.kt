/*
 * Keeps List<RoomData> as a runtime generic type for Gson adapters.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class RoomListTypeToken2 : TypeToken<List<RoomData>>()
