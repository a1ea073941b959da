/*
 * A shared provider whose get returns the delegate's value cast to ProviderResult; any other value
 * throws ClassCastException. The delegate is built once per instance by ResultKt.createDelegate
 * over a ProviderWrapper around a new SourceProvider.
 */
package unnamed;

public final class DefaultProvider2 implements ValueProvider2 {
    public final ValueProvider2 delegate;

    public static final DefaultProvider2 instance = new DefaultProvider2();

    @Override
    public final Object get() {
        return (ProviderResult) this.delegate.get();
    }

    public DefaultProvider2() {
        SourceProvider source = new SourceProvider();
        ProviderWrapper wrapper = new ProviderWrapper(source);
        this.delegate = ResultKt.createDelegate(wrapper);
    }
}
