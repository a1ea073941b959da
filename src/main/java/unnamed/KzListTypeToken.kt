/*
 * Gson type token that keeps the generic type List<UserInfo2> for deserialization.
 */
package unnamed

import com.google.gson.reflect.TypeToken

internal class KzListTypeToken : TypeToken<List<UserInfo2>>()
