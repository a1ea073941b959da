package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Gson type for a nullable list of nullable RoomBanner entries.
 */
class ResponseDataTypeToken : TypeToken<MutableList<RoomBanner?>?>()
