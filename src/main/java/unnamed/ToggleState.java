/*
 * Immutable holder of one flag; both constructors store only enabled.
 */
package unnamed;

public final class ToggleState {
    public final boolean enabled;

    public ToggleState(boolean enabled) {
        super();
        this.enabled = enabled;
    }

    public ToggleState(boolean enabled, int mask) {
        this.enabled = enabled;
    }
}
