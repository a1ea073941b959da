/*
 * Gson type token for reading a JSON object as a map with String keys.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class MapObjectType : TypeToken<Map<String, Any>>()
