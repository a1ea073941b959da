package app.room2

import com.google.gson.reflect.TypeToken

/**
 * Gson type token for reading a response body as an untyped value.
 */
class SecondCoverResponseType : TypeToken<Any>()
