/*
 * Adds no members: a SuspendFlow of T under another type name.
 */
package unnamed;

public interface TypedResponse<T> extends SuspendFlow<T> {
}
