/*
 * Casts the reference to TreeNode and returns its wrapped TreeNode; other types throw
 * ClassCastException.
 */
package unnamed;

public final class NodeUnwrapper implements NodeResolver {
    @Override
    public final TreeNode unwrap(NodeRef ref) {
        return (TreeNode) ((TreeNode) ref).getWrapped();
    }
}
