/*
 * Picks a ReflectionSupport once at class load. It prefers the Kotlin reflection implementation
 * loaded by name and falls back to a plain ReflectionSupport when that class is absent,
 * inaccessible or of the wrong type.
 */
package unnamed;

public final class KClassRegistry {

    public static final ReflectionSupport factory;
    public static final ClassHandle[] emptyKClasses;

    static {
        ReflectionSupport support;
        try {
            support = (ReflectionSupport) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            support = null;
        }
        if (support == null) {
            support = new ReflectionSupport();
        }
        factory = support;
        emptyKClasses = new ClassHandle[0];
    }

    public static ReflectionProvider getOrCreateKotlinClass(Class cls) {
        // Each call returns a new ReflectionProvider; the result of the factory's getClass call is
        // discarded.
        factory.getClass();
        return new ReflectionProvider(cls);
    }
}
