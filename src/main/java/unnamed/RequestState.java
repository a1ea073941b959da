/*
 * Read-only view of a request's progress: a count, a RequestStatus and whether it is still active.
 */
package unnamed;

public interface RequestState {
    int getCount();

    RequestStatus getState();

    boolean isActive();
}
