package app.room2

import com.google.gson.reflect.TypeToken
import unnamed.MallProductGroup

/**
 * Keeps the generic type for Gson so response data parses as MallProductGroup.
 */
class RefreshResponseType : TypeToken<MallProductGroup>()
