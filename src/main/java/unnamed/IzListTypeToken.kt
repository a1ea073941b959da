package unnamed

/**
 * Subclassing fixes the generic argument List<UserInfo> so it stays available at runtime.
 */
internal class IzListTypeToken : e04<List<UserInfo>>()
