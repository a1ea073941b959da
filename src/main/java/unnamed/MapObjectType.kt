package unnamed

/**
 * Gson type token reading response_data as a string-keyed map.
 */
class MapObjectType : e04<Map<String, Any>>()
