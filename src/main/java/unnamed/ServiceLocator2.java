/*
 * Looks up a service handle by class, or reports whether one exists for that class.
 */
package unnamed;

public interface ServiceLocator2 {
    ServiceHandle getService(Class<?> cls);

    boolean hasService(Class<?> cls);
}
