package app.room2

import unnamed.MedalInfo
import com.google.gson.reflect.TypeToken

/**
 * Gives Gson the MedalInfo type used to read response_data.
 */
internal class MedalInfoTypeToken : TypeToken<MedalInfo>()
