/*
 * An interface with no methods, plus a shared DEFAULT instance that adds no behaviour.
 */
package unnamed;

public interface Listener2 {
    public static final Listener2 DEFAULT = new Listener2() {};
}
