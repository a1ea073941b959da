package unnamed;

import java.util.ArrayList;
import java.util.List;

public interface ItemListener extends BaseView {
    /**
     * Replaces the whole item list.
     */
    void setItems(List<ListItem> items);
    /**
     * Places one item into the given list at index.
     */
    void insertItem(ArrayList items, ListItem item, int index);
}
