package unnamed

/** Version B's names (UserSearchFetch, the search tasks of RecommendViewModel) of the program's user search answer. */
typealias UserSearchResult = ResponseData
typealias SearchUsersData = ResponseData
