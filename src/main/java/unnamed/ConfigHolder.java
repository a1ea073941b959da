/*
 * Holds one shared AnimSpec, built once at class load from SpecFactory with a PackedResult of
 * PackedValues' default value.
 */
package unnamed;

public final class ConfigHolder {
    public static final AnimSpec<PackedResult> defaultConfig;

    static {
        int flags = PackedResult.FLAGS;
        defaultConfig = SpecFactory.create(400.0f, new PackedResult(PackedValues.defaultValue()), 1);
    }
}
