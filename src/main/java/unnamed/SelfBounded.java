/*
 * Marker interface whose type parameter must be a subtype of itself, letting implementations name
 * their own type.
 */
package unnamed;

public interface SelfBounded<T extends SelfBounded<T>> {
}
