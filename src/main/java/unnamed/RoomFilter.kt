package unnamed

/**
 * The filter a room list is shown with; the screens set none of its choices.
 */
class RoomFilter
