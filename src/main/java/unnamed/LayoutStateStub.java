/*
 * Implements LayoutState with every method throwing a NullPointerException through throw null.
 */
package unnamed;

public final class LayoutStateStub implements LayoutState {

    @Override
    public int getCount() {
        throw null;
    }

    @Override
    public boolean isEnabled() {
        throw null;
    }

    @Override
    public LayoutBounds getState() {
        throw null;
    }
}
