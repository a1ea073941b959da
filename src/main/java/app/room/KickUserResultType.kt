/*
 * Gives Gson a reusable type token whose captured type is Any.
 */
package app.room

import com.google.gson.reflect.TypeToken

class KickUserResultType : TypeToken<Any>()
