package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Data of report.checkInBlackList: 1 when the viewed user is on the signed-in user's blacklist.
 */
data class BlackStateData(@SerializedName("inblacklist") val state: Int = 0)
