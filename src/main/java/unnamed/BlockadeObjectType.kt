package unnamed

/**
 * Gson type token that reads response_data as an untyped value.
 */
class BlockadeObjectType : e04<Any>()
