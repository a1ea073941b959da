package unnamed;

/** Version B's seat emoji: its type, and whether it shows a random result below randomRange. */
public final class VideoFrame {
    public int emojiType;
    public boolean isRandom;
    public int randomRange;
}
