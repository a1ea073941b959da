package unnamed;

import java.io.Serializable;

/**
 * A level gift as LevelGiftDialog shows it: the gift (name, price, image, or the key of its animation, whose svgaUrl
 * gives up to three comma-separated images for type 3), its description and the value reached toward its levels.
 */
public class Unit2 implements Serializable {
    public int type;
    public String name;
    public int price;
    public String imageUrl;
    public String svgaUrl;
    public String animKey;
    public String description;
    public int currentValue;
}
