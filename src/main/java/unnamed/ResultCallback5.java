/*
 * Marker interface that adds nothing to ResultCallback for the same type.
 */
package unnamed;

public interface ResultCallback5<T> extends ResultCallback<T> {
}
