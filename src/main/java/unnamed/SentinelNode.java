/*
 * List head node that never holds an element and throws IllegalStateException on any attempt to
 * remove it.
 */
package unnamed;

public class SentinelNode extends NodeBase {
    @Override
    public final boolean hasElement() {
        return false;
    }

    @Override
    public final boolean removeElement() {
        throw new IllegalStateException("head cannot be removed".toString());
    }
}
