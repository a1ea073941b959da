package unnamed

/** The user search's request (search.friendSearch): the users whose nick holds the keyword, from offset start. */
object SearchParams {
    fun buildParams(keyword: String, start: Int): HashMap<String, Any> {
        val params = ApiParams.buildActionParams("search.friendSearch")
        params["start"] = start
        params["nick"] = keyword
        return params
    }
}
