/*
 * Declares a source reporting an item count and its list of ItemEntry items.
 */
package unnamed;

import java.util.List;

public interface ItemSource2 {
  int getCount();
  List<ItemEntry> getItems();
}
