/*
 * Gson type token for Any, used by DelAnimRequest to read response_data untyped.
 */
package app.room

import com.google.gson.reflect.TypeToken

class DelAnimTypeToken: TypeToken<Any>() {

}
