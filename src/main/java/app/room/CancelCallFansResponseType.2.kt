/*
 * Gson type token for Any, through which CancelFansRequest reads response_data as untyped JSON.
 */
package app.room

import com.google.gson.reflect.TypeToken

class CancelCallFansResponseType: TypeToken<Any>() {

}
