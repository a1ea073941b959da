/*
 * List view over an ImmutableList that passes the root's size and a start index to its base class.
 */
package unnamed;

public final class ListWindow extends AbstractImmutableList {
    public final ImmutableList source;

    public ListWindow(ImmutableList root, int start) {
        super(root.size(), start);
        this.source = root;
    }
}
