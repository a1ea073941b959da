/*
 * Gson type token describing Any, for reading JSON into untyped values.
 */
package app.room

import com.google.gson.reflect.TypeToken

class DisableMicTypeToken: TypeToken<Any>() {

}
