package unnamed

/** A cell of version B's game list (GameListFragment): the program's game entry, with the room it enters. */
typealias GameItem = GameEntry
