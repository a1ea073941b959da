package unnamed

/** One of version B's active gamers (Action/Game.getActiveGamer): the program's user (uid, nick, avatar). */
typealias GamerInfo = app.im.UserInfo2
