package unnamed;

/** A page that reloads what it shows when its tab is selected again (MomentFragment.onTabSelected). */
public interface Refreshable {
    void refresh();
}
