package unnamed;

/**
 * Hears taps on an icon tab bar: a tap on another tab selects it, a tap on the current one reselects it.
 */
public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
