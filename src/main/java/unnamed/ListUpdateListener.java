/*
 * Callbacks for list data on a fragment contract. By default, showTopList hands its items to
 * onItemsChanged.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface ListUpdateListener<T> extends FragmentContract {
    void onDataUpdated(ArrayList data, List items);

    void onItemsChanged(List<T> articles);

    default void showTopList(List<T> items) { onItemsChanged(items); }

    void showError(String message);
}
