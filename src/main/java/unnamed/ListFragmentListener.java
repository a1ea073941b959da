package unnamed;

/**
 * A list page of the room's tabbed dialogs: told when loading starts, when its page becomes
 * visible or hidden, and when an action view of a row is clicked (ApplyMicAdapter).
 */
public interface ListFragmentListener {
    void onLoadStart();

    void onVisibleChanged(boolean isVisible);

    void onItemAction(int actionId, int position);
}
