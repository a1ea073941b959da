/*
 * Holds two static values that LocalFactory builds from the DefaultValueProvider and
 * DefaultFactory singletons.
 */
package unnamed;

public final class AppSingletons {
    public static final LazyValue emptyState = LocalFactory.createStatic(DefaultValueProvider.INSTANCE);
    public static final LocalValue defaultValue = LocalFactory.create(DefaultFactory.INSTANCE);
}
