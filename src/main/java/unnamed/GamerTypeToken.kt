package unnamed

/**
 * Subclassing captures the ActiveGamers type for the Gson adapter lookup.
 */
class GamerTypeToken : TypeToken<ActiveGamers>()
