/*
 * Supplies a reusable Gson type token for an untyped `Any` value.
 */
package app.room

import com.google.gson.reflect.TypeToken

public class StopTimingPKGroupResponseType : TypeToken<Any>() {
}
