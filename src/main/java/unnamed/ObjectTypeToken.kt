/*
 * Gson type token for plain Object, used to read values of any shape.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()
