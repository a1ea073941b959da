package unnamed

/** Request parameters of the moderator actions on a user's profile page. */
object UserRequestBuilder {
    @JvmStatic
    fun buildResetParams(touid: Int, type: Int): HashMap<String, Any> =
        RequestParams.buildRequest("user.resetUser").apply {
            put("touid", touid)
            put("type", type)
        }

    @JvmStatic
    fun buildBanParams(touid: Int, type: Int, days: Int): HashMap<String, Any> =
        RequestParams.buildRequest("user.banUser").apply {
            put("touid", touid)
            put("type", type)
            put("days", days)
        }
}
