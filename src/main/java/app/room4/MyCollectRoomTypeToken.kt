package app.room4

import com.google.gson.reflect.TypeToken

/**
 * Type token so Gson decodes response_data as MyCollectRoomData.
 */
internal class MyCollectRoomTypeToken : TypeToken<MyCollectRoomData>()
