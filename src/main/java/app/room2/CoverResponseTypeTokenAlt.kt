/*
 * Gson type token that reads JSON into an untyped Any value.
 */
package app.room2

import com.google.gson.reflect.TypeToken

class CoverResponseTypeTokenAlt : TypeToken<Any>()
