package app.room4

import com.google.gson.reflect.TypeToken
import unnamed.Banner

/**
 * Keeps the List<Banner> generic type for Gson in the direct-fetch path.
 */
internal class BannerListTokenAlt : TypeToken<List<Banner>>()
