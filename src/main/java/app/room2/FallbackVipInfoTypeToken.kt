package app.room2

import com.google.gson.reflect.TypeToken
import unnamed.VipInfo

/**
 * Keeps the generic VipInfo type at runtime for the Gson adapter used by the fallback fetch.
 */
internal class FallbackVipInfoTypeToken : TypeToken<VipInfo>()
