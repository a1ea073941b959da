/*
 * Captures UserSearchResult as a TypeToken; UserSearchFetch uses it to get the adapter for the
 * payload.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class UserSearchTypeToken : TypeToken<UserSearchResult>()
