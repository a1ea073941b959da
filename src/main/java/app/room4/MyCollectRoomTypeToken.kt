/*
 * Captures the ListPayload type for Gson's adapter lookup in myCollectRoomHttp.
 */
package app.room4

import com.google.gson.reflect.TypeToken
import unnamed.ListPayload

internal class MyCollectRoomTypeToken : TypeToken<ListPayload>()
