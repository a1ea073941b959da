package unnamed;

/** Version B's set of seat emojis, sent by event -622 and kept until the room's emoji panel takes it. */
public final class EmojiSource {
    public String groupId;
}
