/*
 * Gson type token for Any?, so response_data parses into plain maps, lists, strings, numbers or
 * booleans.
 */
package app.room

import com.google.gson.reflect.TypeToken

class AddAnimResponseType : TypeToken<Any?>()
