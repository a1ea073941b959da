package app.room4

import com.google.gson.reflect.TypeToken
import unnamed.BannerInfo

/**
 * Keeps the List<BannerInfo> generic type for Gson in the direct-fetch path.
 */
internal class BannerListTokenAlt : TypeToken<List<BannerInfo>>()
