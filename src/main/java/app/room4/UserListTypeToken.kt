/*
 * Captures UserSearchResult as a Gson type token for adapter lookup.
 */
package app.room4

import com.google.gson.reflect.TypeToken
import unnamed.UserSearchResult

class UserListTypeToken : TypeToken<UserSearchResult>()
