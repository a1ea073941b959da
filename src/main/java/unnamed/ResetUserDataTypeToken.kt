/*
 * Gson TypeToken for ResetUserData, used by ResetUserCoroutine's response_data adapter.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class ResetUserDataTypeToken : TypeToken<ResetUserData>()
