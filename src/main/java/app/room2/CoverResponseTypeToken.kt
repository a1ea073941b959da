package app.room2

import com.google.gson.reflect.TypeToken
import unnamed.MallProductList

/**
 * Reads response_data as the room cover list.
 */
class CoverResponseTypeToken : TypeToken<MallProductList>()
