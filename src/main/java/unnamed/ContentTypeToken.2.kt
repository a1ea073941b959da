/*
 * Gson type token for Any, letting an adapter read untyped JSON.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ContentTypeToken : TypeToken<Any>()
