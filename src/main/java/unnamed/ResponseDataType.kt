/*
 * Type token for Any?, so Gson reads response_data through its generic Object adapter.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ResponseDataType : TypeToken<Any?>()
