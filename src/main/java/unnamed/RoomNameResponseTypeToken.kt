/*
 * TypeToken of Any used by roomNameNetworkCall to read response_data untyped.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class RoomNameResponseTypeToken : TypeToken<Any>() {}
