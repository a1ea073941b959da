package unnamed

/** Version B's recommended game (Action/Game.recommendGames): the program's game entry (title, icon, url, room). */
typealias GameInfo = GameEntry
