/*
 * Declares checked and enabled queries plus a reset operation.
 */
package unnamed;

public interface Toggleable {
    boolean isChecked();

    boolean isEnabled();

    void reset();
}
