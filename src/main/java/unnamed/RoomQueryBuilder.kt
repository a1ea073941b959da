package unnamed

object RoomQueryBuilder {
    @JvmStatic
    fun build(countryid: Int, page: Int): HashMap<String, Any> =
        RequestParams.buildRequest("couple.getCpRank").apply {
            put("countryid", countryid)
            put("page", page)
        }
}
