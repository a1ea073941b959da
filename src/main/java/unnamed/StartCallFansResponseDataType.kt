/*
 * Gson type token for reading a value with no fixed type.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class StartCallFansResponseDataType : TypeToken<Any?>()
