/*
 * Callback pair for a ListItem added with a count, or changed.
 */
package unnamed;

public interface ItemChangeListener {
    public void onItemAdded(ListItem item, int count);

    public void onItemChanged(ListItem item, int currentPos, boolean mute);
}
