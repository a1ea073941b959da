/*
 * Gson TypeToken subclass capturing the ResetUserData type for adapter lookups.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class UnbanResponseType : TypeToken<ResetUserData>()
