package unnamed;

import java.util.ArrayList;

/**
 * A drawing template of the draw-gift panel: its thumbnail and its strokes, drawInfos holding all
 * points and drawOffsets the index where each stroke starts.
 */
public final class GiftTemplate {
    public String name;
    public String image;
    public float ratio;
    public ArrayList drawInfos;
    public ArrayList drawOffsets;
}
