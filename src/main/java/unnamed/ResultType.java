/*
 * Generic marker interface with one type parameter R and no members.
 */
package unnamed;

public interface ResultType<R> {
}
