/*
 * Builds request parameter maps for two ranking calls: the couple ranking paged by page number,
 * and the game ranking paged by a start offset.
 */
package unnamed

object RoomQueryBuilder {
    @JvmStatic
    fun build(countryid: Int, page: Int): HashMap<String, Any> =
        RequestParams.buildRequest("couple.getCpRank").apply {
            // The server keys are all lower case, so countryid and gameid differ from the Kotlin
            // parameter names.
            put("countryid", countryid)
            put("page", page)
        }

    @JvmStatic
    fun buildParams(gameId: Int, start: Int): HashMap<String, Any> =
        RequestParams.buildRequest("game.getGameRank").apply {
            put("gameid", gameId)
            put("start", start)
        }
}
