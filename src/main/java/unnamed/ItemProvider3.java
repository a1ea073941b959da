package unnamed;

/**
 * Element that exposes an Item.
 */
public interface ItemProvider3 extends Modifier2.Element {
    public abstract Item getItem();
}
