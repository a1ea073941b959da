/*
 * Subclassing TypeToken keeps the MedalInfo2 type for Gson deserialization.
 */
package app.visitor2

import com.google.gson.reflect.TypeToken
import unnamed.MedalInfo2

class BadgeTypeToken2 : TypeToken<MedalInfo2>()
