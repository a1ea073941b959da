/*
 * Gson TypeToken for nullable maps from nullable string keys to values.
 */
package app.room

import com.google.gson.reflect.TypeToken

class LuckyNumMapType : TypeToken<Map<String?, Any?>?>()
