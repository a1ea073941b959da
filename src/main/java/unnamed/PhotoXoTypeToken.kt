/*
 * Captures the nullable xo type as a TypeToken subclass for Gson.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class PhotoXoTypeToken : TypeToken<xo?>()
