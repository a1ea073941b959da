/*
 * Subclass of Gson's TypeToken that captures the plain Any type.
 */
package app.room

import com.google.gson.reflect.TypeToken

internal class StartHeartbeatTypeToken : TypeToken<Any>()
