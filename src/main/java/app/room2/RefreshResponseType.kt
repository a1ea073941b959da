package app.room2

import com.google.gson.reflect.TypeToken
import unnamed.MallProductList

/**
 * Keeps the generic type for Gson so response data parses as MallProductList.
 */
class RefreshResponseType : TypeToken<MallProductList>()
