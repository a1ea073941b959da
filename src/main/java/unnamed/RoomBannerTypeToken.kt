package unnamed

import com.google.gson.reflect.TypeToken

/**
 * Gson type for a nullable list of nullable BannerInfo entries.
 */
class RoomBannerTypeToken : TypeToken<MutableList<BannerInfo?>?>()
