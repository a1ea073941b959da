/*
 * Type token handing Gson the ListPayload type for adapter lookup.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class MyCollectRoomTypeTokenAlt : TypeToken<ListPayload>()
