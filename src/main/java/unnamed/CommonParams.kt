package unnamed

/**
 * The parameters of the country list request (CountryViewModel): its action with the base parameters.
 */
object CommonParams {
    fun params(): HashMap<String, Any> = ApiParams.buildActionParams("room.getCountryListV2")
}
