/*
 * Gson type token for Any?, so a value parses into plain maps, lists, strings, numbers or
 * booleans.
 */
package app.room

import com.google.gson.reflect.TypeToken

class CancelCallFansResponseType : TypeToken<Any?>()
