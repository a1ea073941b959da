/*
 * Single-method contract for objects that report a checked state.
 */
package unnamed;

public interface Checkable2 {
    boolean isChecked();
}
