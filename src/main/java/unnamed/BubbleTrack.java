package unnamed;

/**
 * One row of texts that TextBubbleRenderer lays out.
 */
public final class BubbleTrack {
}
