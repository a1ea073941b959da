package unnamed;

/**
 * A room's topic pushed by IM message type 1701: the room, its topic line and picture.
 */
public final class RoomTopic {
    public final int id;
    public final String topic;
    public final String image;

    public RoomTopic(int id, String topic, String image) {
        this.id = id;
        this.topic = topic;
        this.image = image;
    }
}
