/*
 * Subclassing captures Map<String, Any> as a runtime type for Gson adapters.
 */
package app.room

import com.google.gson.reflect.TypeToken

class DynamicKeyMapTypeToken : TypeToken<Map<String, Any>>()
