/*
 * Supplies the same PositionedItem, built once from two floats, for every requested index.
 */
package unnamed;

public final class FixedShapeProvider implements ItemProvider {
    public final PositionedItem PositionedItem;

    public FixedShapeProvider(float f, float f2) {
        this.PositionedItem = new PositionedItem(f, f2, 4);
    }

    @Override
    public Item3 get(int i) {
        return this.PositionedItem;
    }
}
