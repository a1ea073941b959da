/*
 * Gson type token for reading the response_data value as an untyped object.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class InviteObjectType : TypeToken<Any>()
