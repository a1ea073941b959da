/*
 * Gives Gson the type Any; postGroup reads response_data with it.
 */
package app.room

import com.google.gson.reflect.TypeToken

class GroupDataTypeToken : TypeToken<Any>()
