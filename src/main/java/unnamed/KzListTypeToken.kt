package unnamed

/**
 * Subclassing fixes the generic argument List<UserInfo2> so it stays available at runtime.
 */
internal class KzListTypeToken : e04<List<UserInfo2>>()
