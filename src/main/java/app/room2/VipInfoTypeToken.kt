package app.room2

import com.google.gson.reflect.TypeToken
import unnamed.VipInfo

/**
 * An anonymous subclass keeps the generic VipInfo type at runtime so Gson can build an adapter for
 * it.
 */
internal class VipInfoTypeToken : TypeToken<VipInfo>()
