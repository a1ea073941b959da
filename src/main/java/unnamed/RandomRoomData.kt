package unnamed

/**
 * The response_data of room.getRandomRoom.
 */
class RandomRoomData {
    var count: Int = 0
}
