/*
 * Gson type token for Any; KickUserCall reads response_data through it.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()
