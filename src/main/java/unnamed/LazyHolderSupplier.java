/*
 * Singleton supplier whose get returns the value of a delegate, cast to ItemData. The delegate is
 * built by Memoizers.createLazy over an ItemProvider that wraps a new ItemFactory.
 */
package unnamed;

public final class LazyHolderSupplier implements ValueProvider2 {
    public static final LazyHolderSupplier INSTANCE = new LazyHolderSupplier();
    public final ValueProvider2 delegate;

    public LazyHolderSupplier() {
        ItemFactory factory = new ItemFactory();
        ItemProvider provider = new ItemProvider(factory);
        this.delegate = Memoizers.createLazy(provider);
    }

    @Override // unnamed.ValueProvider2
    public final Object get() {
        return (ItemData) this.delegate.get();
    }
}
