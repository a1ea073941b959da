package unnamed

object RoomQueryBuilder {
    @JvmStatic
    fun build(countryid: Int, page: Int): HashMap<String, Any> =
        RequestParams.buildRequest("Action/Couple.getCpRank").apply {
            put("countryid", countryid)
            put("page", page)
        }
}
