package unnamed

/** Version B's name (BadgeViewModel) of the program's medal summary of a user: their count and medals. */
typealias BadgeInfo = MedalInfo2
