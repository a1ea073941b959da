/*
 * Declares a Gson TypeToken subclass that captures the type Any.
 */
package app.room

import com.google.gson.reflect.TypeToken

class MuteResultType : TypeToken<Any>()
