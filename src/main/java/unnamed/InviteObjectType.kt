package unnamed

/**
 * Gson type token reading response_data as an untyped value.
 */
class InviteObjectType : e04<Any>()
