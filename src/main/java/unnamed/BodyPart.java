/*
 * Abstract node of a part tree: each part keeps a link to its parent, and subclasses write their
 * content out through writeTo.
 */
package unnamed;

public abstract class BodyPart {
    /**
     * Shared empty part with no parent and both numeric arguments set to zero.
     */
    public static final SimpleBodyPart EMPTY = new SimpleBodyPart(null, 0, 0);
    public final BodyPart parent;

    public BodyPart(BodyPart parent) {
        this.parent = parent;
    }

    public abstract void writeTo(BitVector bitVector, byte[] bytes);
}
