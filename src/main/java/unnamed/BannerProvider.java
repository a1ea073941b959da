/*
 * Singleton that hands out a BannerValidator taken from a qc.R0-wrapped ValidatorWrapper around a
 * ValidatorSource, casting each value it returns.
 */
package unnamed;

public final class BannerProvider implements ValueProvider
{

    public static final BannerProvider INSTANCE;
    public final ValueProvider provider;

    public BannerProvider() {
        this.provider = qc.R0(new ValidatorWrapper(new ValidatorSource()));
    }

    @Override
    public final Object get() {
        return (BannerValidator)this.provider.get();
    }

    static {
        INSTANCE = new BannerProvider();
    }
}
