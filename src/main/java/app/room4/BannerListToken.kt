package app.room4

import com.google.gson.reflect.TypeToken
import unnamed.Banner

/**
 * Anonymous subclass keeps the List<Banner> generic type so Gson can parse the array.
 */
internal class BannerListToken : TypeToken<List<Banner>>()
