package unnamed;

/**
 * The id of a chain made by ConstraintsBuilder.addChain.
 */
public final class ChainIdentifier {
    public final Object id;

    public ChainIdentifier(Integer id) {
        this.id = id;
    }
}
