/*
 * AutoValue value class whose only property is a list of items.
 */
package unnamed;

import com.google.auto.value.AutoValue;

import java.util.List;

@AutoValue
public abstract class ItemList {

  public abstract List<Item> getItems();
}
