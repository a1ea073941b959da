package unnamed

/**
 * A region of a country (CountryViewModel's regions and areas).
 */
data class RegionInfo(val id: Int = 0, val name: String = "")
