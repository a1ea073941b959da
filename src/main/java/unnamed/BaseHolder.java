/*
 * Abstract base that extends HolderBase, implements HolderContract and keeps a BackingStore.
 */
package unnamed;

public abstract class BaseHolder extends HolderBase implements HolderContract {

    protected BackingStore backing;

    public BaseHolder() {
        throw null;
    }
}
