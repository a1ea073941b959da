/*
 * A Gson TypeToken subclass that captures the type Any.
 */
package app.room

import com.google.gson.reflect.TypeToken

public class SwitchPosResponseType : TypeToken<Any>()
