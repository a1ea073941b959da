/*
 * Appends one factory-made item to a list kept in a ValueHolder, creating an empty ArrayList first
 * when the holder is empty. Both methods behave the same.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ListAppender {
  public static final void appendItem(ValueHolder<List<ListItem>> valueHolder, ItemFactory itemFactory, int index) {
    // The list is created only on first use, so items from earlier calls are kept and added to.
    if (valueHolder.value == null) {
      valueHolder.value = new ArrayList<>();
    }
    Object value = valueHolder.value;
    if (value == null) {
      throw new IllegalArgumentException("Required value was null.".toString());
    }
    ((List) value).add(itemFactory.create(index));
  }

  public static final void appendItemCopy(ValueHolder<List<ListItem>> valueHolder, ItemFactory itemFactory, int index) {
    if (valueHolder.value == null) {
      valueHolder.value = new ArrayList<>();
    }
    Object value = valueHolder.value;
    if (value == null) {
      throw new IllegalArgumentException("Required value was null.".toString());
    }
    ((List) value).add(itemFactory.create(index));
  }
}
