package unnamed

/** The filter of version B's recommended rooms (RecommendViewModel's pendingFilter, configItem): nothing reads it. */
class FilterConfig
