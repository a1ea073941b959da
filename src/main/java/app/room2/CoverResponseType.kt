/*
 * Gson type token for Any, used to read response_data generically.
 */
package app.room2

import com.google.gson.reflect.TypeToken

internal class CoverResponseType : TypeToken<Any>()
