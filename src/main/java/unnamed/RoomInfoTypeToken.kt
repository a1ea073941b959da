/*
 * Captures LiveRoomInfo as a Gson TypeToken so an adapter can be looked up.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class RoomInfoTypeToken : TypeToken<LiveRoomInfo>()
