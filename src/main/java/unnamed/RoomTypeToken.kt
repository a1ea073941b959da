/*
 * Gson type token that lets SendRecommendedRoomCall read response_data as ResetUserData.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class RoomTypeToken : TypeToken<ResetUserData>()
