/*
 * Marker interfaces: Listener3 and its nested Child both extend Listener and add no methods.
 */
package unnamed;

public interface Listener3 extends Listener {

    interface Child extends Listener {
    }
}
