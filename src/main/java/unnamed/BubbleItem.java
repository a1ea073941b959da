package unnamed;

/**
 * One text of TextBubbleRenderer; its type picks the paint colour.
 */
public final class BubbleItem {
    public int type;
}
