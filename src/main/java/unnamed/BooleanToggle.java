/*
 * Contract for a boolean flag that can be both read and changed.
 */
package unnamed;

public interface BooleanToggle {
    boolean isEnabled();

    void setEnabled(boolean enabled);
}
