package unnamed

/**
 * Subclassing captures the full generic type for the Gson adapter lookup.
 */
class EncryptedGameListTypeToken : TypeToken<RecommendResponse<GameInfo>>()
