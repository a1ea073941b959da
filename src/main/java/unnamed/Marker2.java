/*
 * Interface that extends ReflectCallable<V> and declares no members of its own.
 */
package unnamed;

public interface Marker2<V> extends ReflectCallable<V> {
}
