/*
 * Declares two queries: whether an object is active, and its Session.
 */
package unnamed;

public interface LifecycleGuard {
    boolean isActive();

    Session getSession();
}
