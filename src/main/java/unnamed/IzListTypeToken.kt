/*
 * Gson type token that keeps the generic type List<UserInfo> for deserialization.
 */
package unnamed

import com.google.gson.reflect.TypeToken

internal class IzListTypeToken : TypeToken<List<UserInfo>>()
