/*
 * Read-only view of a layout: its current bounds, whether it is enabled, and a count.
 */
package unnamed;

public interface LayoutState {
    LayoutBounds getState();

    boolean isEnabled();

    int getCount();
}
