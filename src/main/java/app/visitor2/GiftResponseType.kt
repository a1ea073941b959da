/*
 * Captures GiftBundle as a Gson TypeToken so the loader can fetch its type adapter.
 */
package app.visitor2

import com.google.gson.reflect.TypeToken
import unnamed.GiftBundle

class GiftResponseType : TypeToken<GiftBundle>() {

}
