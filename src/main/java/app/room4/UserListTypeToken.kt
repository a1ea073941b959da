package app.room4

import com.google.gson.reflect.TypeToken

/**
 * The concrete subclass keeps the generic type UserSearchResult available to Gson at runtime.
 */
class UserListTypeToken : TypeToken<UserSearchResult>()
