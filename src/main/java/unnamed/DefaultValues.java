/*
 * Holds one PolicyState created from DefaultValueFactory by LocalFactory.create.
 */
package unnamed;

public final class DefaultValues {
    public static final PolicyState Default = LocalFactory.create(DefaultValueFactory.INSTANCE);
}
