package app.room4

import com.google.gson.reflect.TypeToken
import unnamed.BannerInfo

/**
 * Anonymous subclass keeps the List<BannerInfo> generic type so Gson can parse the array.
 */
internal class BannerListToken : TypeToken<List<BannerInfo>>()
