package unnamed

/**
 * Type token so Gson reads "response_data" as an untyped value.
 */
class CharmResponseDataType : JsonTypeRef<Any>()
