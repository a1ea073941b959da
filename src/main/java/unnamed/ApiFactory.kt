package unnamed

/** The room search's request (search.roomSearch): the rooms whose names hold the keyword, from offset start. */
object ApiFactory {
    fun buildSearchParams(keyword: String, start: Int): HashMap<String, Any> {
        val params = ApiParams.buildActionParams("search.roomSearch")
        params["start"] = start
        params["keyWord"] = keyword
        return params
    }
}
