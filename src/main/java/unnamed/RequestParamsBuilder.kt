package unnamed

/**
 * Parameters of one page of a country's rooms: the country code and the offset of the page.
 */
class RequestParamsBuilder {
    fun build(countryId: String, start: Int): Map<String, Any> {
        val params = ApiParams.buildActionParams("room.getCountryRoomList")
        params["country_id"] = countryId
        params["start"] = start
        return params
    }

    companion object {
        val instance = RequestParamsBuilder()
    }
}
