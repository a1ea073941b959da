/*
 * Gives Gson the full UserSearchResult type for looking up an adapter.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class UserSearchAltTypeToken : TypeToken<UserSearchResult>()   {
}
