/*
 * Subclass of TypeToken capturing ListResponse so Gson can look up its adapter.
 */
package app.room2

import com.google.gson.reflect.TypeToken
import unnamed.ListResponse

class ListResponseToken: TypeToken<ListResponse>(){}
