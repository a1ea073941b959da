/*
 * Gson TypeToken subclass that captures the type Any?, used for looking up adapters by type.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ResponseTypeAlt : TypeToken<Any?>()
