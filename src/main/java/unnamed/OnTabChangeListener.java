/*
 * Callbacks for a tab gaining and losing selection, by position.
 */
package unnamed;

public interface OnTabChangeListener {
    void onTabSelected(int position);

    void onTabUnselected(int position);
}
