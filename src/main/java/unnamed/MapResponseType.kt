/*
 * Gson type token that keeps the Map<String, Any> generic type at runtime.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class MapResponseType : TypeToken<Map<String, Any>>()
