/*
 * Gson type token for Any, so an adapter can read any JSON value.
 */
package app.room

import com.google.gson.reflect.TypeToken

class ObjectTypeToken : TypeToken<Any>()
