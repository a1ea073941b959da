package unnamed

import com.google.gson.reflect.TypeToken

/**
 * LiveRoom的直播间信息[TypeToken]
 */
class BzTypeToken : TypeToken<LiveRoom?>()
