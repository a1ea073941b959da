/*
 * Singleton that hands out a MenuValidator taken from a qc.R0-wrapped ValidatorWrapper around a
 * MenuSource, casting each value it returns.
 */
package unnamed;

public final class MenuProvider implements ValueProvider
{

    public static final MenuProvider INSTANCE;
    public final ValueProvider provider;

    public MenuProvider() {
        this.provider = qc.R0(new ValidatorWrapper(new MenuSource()));
    }

    @Override
    public final Object get() {
        return (MenuValidator)this.provider.get();
    }

    static {
        INSTANCE = new MenuProvider();
    }
}
