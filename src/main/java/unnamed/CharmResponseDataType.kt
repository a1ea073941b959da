/*
 * Gives Gson an Any type, so response_data parses generically.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class CharmResponseDataType : TypeToken<Any>()
