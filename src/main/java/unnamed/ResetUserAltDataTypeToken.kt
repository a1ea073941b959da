/*
 * Gson TypeToken for ResetUserData, used to fetch the response_data adapter.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ResetUserAltDataTypeToken : TypeToken<ResetUserData>()
