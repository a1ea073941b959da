/*
 * Gson type token capturing the generic ActiveGamers type for adapter lookup.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class GamerTypeToken : TypeToken<ActiveGamers>()
