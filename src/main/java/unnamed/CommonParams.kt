package unnamed

/**
 * The parameters of the country list request (CountryViewModel): its action with the base parameters.
 */
object CommonParams {
    fun params(): HashMap<String, Any> = ApiParams.buildActionParams("room.getCountryListV2")

    /** Version B's name of this object (RecommendViewModel). */
    val instance: CommonParams get() = this

    /** The live rooms whose names hold the keyword: the program's room search (search.roomSearch). */
    fun getMap(keyword: String): HashMap<String, Any> = ApiFactory.buildSearchParams(keyword, 0)

    /** The search screen's recommendations (search.recommend). */
    fun getRecommendParams(): HashMap<String, Any> = ApiParams.buildActionParams("search.recommend")
}
