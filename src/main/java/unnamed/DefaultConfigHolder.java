package unnamed;

public final class DefaultConfigHolder {
    /**
     * Created on first access via DefaultConfigInitializer, not when the class loads.
     */
    public static final LazyValue defaultConfig$delegate = LazyValues.create(DefaultConfigInitializer.instance);
}
