/*
 * Presents a map's entries as an immutable set. Membership is answered by looking the key up in
 * the backing map, while iteration and array copying go through the list view that createAsList
 * builds.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

import javax.annotation.CheckForNull;

public final class ImmutableMapEntrySet extends ImmutableSetBase {
   public final transient ImmutableMapBase map;
   public final transient Object[] entries;
   /**
    * size() reports this value as given, independent of entries.length.
    */
   public final transient int size;

   public ImmutableMapEntrySet(ImmutableMapBase map, Object[] entries, int size) {
      this.map = map;
      this.entries = entries;
      this.size = size;
   }

   @Override
   public final boolean contains(@CheckForNull Object object) {
      if (object instanceof Map.Entry) {
         Map.Entry entry = (Map.Entry)object;
         Object key = entry.getKey();
         Object value = entry.getValue();
         // Example: with a=1 in the map, the entry (a,1) is contained and (a,2) is not. An entry
         // with a null value is never contained.
         if (value != null && value.equals(this.map.get(key))) {
            return true;
         }
      }

      return false;
   }

   @Override
   public final int copyIntoArray(Object[] array) {
      return this.asList().copyIntoArray(array);
   }

   @Override
   public final ImmutableListBase createAsList() {
      // Builds the EntryListView over this set; iterator and copyIntoArray reach it through
      // asList().
      return new EntryListView(this);
   }

   @Override
   public final Iterator iterator() {
      return this.asList().listIterator(0);
   }

   @Override
   public final int size() {
      return this.size;
   }
}
