package unnamed

/**
 * Same captured type, List<UserInfo>, as IzListTypeToken, but as a separate class.
 */
internal class IzListTypeTokenB : e04<List<UserInfo>>()
