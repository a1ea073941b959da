package unnamed;

/**
 * One chain that ConstraintsBuilder.addChain records: its id, its elements in order and its style.
 */
public final class OperatorSpec {
    public final int id;
    public final ItemActions[] elements;
    public final DialogStyle chainStyle;

    public OperatorSpec(int id, ItemActions[] elements, DialogStyle chainStyle) {
        this.id = id;
        this.elements = elements;
        this.chainStyle = chainStyle;
    }
}
