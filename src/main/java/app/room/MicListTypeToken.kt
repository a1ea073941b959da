/*
 * Captures the generic type RoomUserInfo.BatchUserRes for Gson to deserialize batch user
 * responses.
 */
package app.room

class MicListTypeToken : com.google.gson.reflect.TypeToken<RoomUserInfo.BatchUserRes>()
