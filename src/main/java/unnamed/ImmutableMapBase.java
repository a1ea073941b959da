/*
 * Read-only Map base whose concrete methods assume the instance is a RegularImmutableMap, casting
 * this to read its size and table directly. The entry-set, key-set and values views are built on
 * first request and cached in transient fields. Later calls get the same objects, and after
 * deserialization the views are rebuilt on demand. Every mutator throws
 * UnsupportedOperationException. equals compares entry sets and hashCode sums entry hashes, so
 * results agree with other Map implementations.
 */
package unnamed;

import app.bottle.StringUtils;

import java.io.Serializable;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import javax.annotation.CheckForNull;
import androidx.compose.runtime.external.kotlinx.collections.immutable.ImmutableCollection;

public abstract class ImmutableMapBase implements Map, Serializable {

   /**
    * Cached entry-set view; null until entrySet, hashCode or toString first builds it.
    */
   @CheckForNull
   public transient EntrySet entrySetView;
   /**
    * Cached key-set view, built on the first keySet call.
    */
   @CheckForNull
   public transient KeySet keySetView;
   /**
    * Cached values view, shared by containsValue and values.
    */
   @CheckForNull
   public transient MapView valuesView;


   @Override
   @Deprecated
   public final void clear() {
      throw new UnsupportedOperationException();
   }

   @Override
   public final boolean containsKey(@CheckForNull Object key) {
      // Presence is decided through get, so get must return null for a missing key; a key mapped
      // to null would report false.
      return this.get(key) != null;
   }

   @Override
   public final boolean containsValue(@CheckForNull Object value) {
      ImmutableCollection values = this.valuesView;
      if(values == null) {
         RegularImmutableMap map = (RegularImmutableMap)this;
         values = this.valuesView = new MapView(1, map.size, map.table);
      }

      return values.contains(value);
   }

   @Override
   public final Set entrySet() {
      EntrySet entries = this.entrySetView;
      if(entries == null) {
         RegularImmutableMap map = (RegularImmutableMap)this;
         int size = map.size;
         Object[] table = map.table;
         entries = this.entrySetView = new EntrySet(map, table, size);
      }

      return entries;
   }

   @Override
   public final boolean equals(@CheckForNull Object other) {
      if(this == other) {
         return true;
      } else if(other instanceof Map) {
         Map map = (Map)other;
         // Comparing entry sets makes equality independent of the other map's class: any Map with
         // the same mappings is equal.
         return this.entrySet().equals(map.entrySet());
      } else {
         return false;
      }
   }

   @Override
   @CheckForNull
   public final Object getOrDefault(@CheckForNull Object key, @CheckForNull Object defaultValue) {
      // A null from get counts as absent, so defaultValue is returned.
      Object value = this.get(key);
      if(value != null) {
         return value;
      }

      return defaultValue;
   }

   @Override
   public final int hashCode() {
      EntrySet entries = this.entrySetView;
      if(entries == null) {
         RegularImmutableMap map = (RegularImmutableMap)this;
         int size = map.size;
         Object[] table = map.table;
         entries = this.entrySetView = new EntrySet(map, table, size);
      }

      // Summing makes the hash independent of iteration order: entries hashing to 5 and 7 give 12
      // in either order.
      Iterator iterator = entries.iterator();
      int hash = 0;

      while(true) {
         // The cast requires the entry set's iterator to be a ListIteratorImpl; any other iterator
         // type throws ClassCastException.
         ListIteratorImpl listIterator = (ListIteratorImpl)iterator;
         if(!listIterator.hasNext()) {
            return hash;
         }

         Object entry = listIterator.next();
         hash += entry != null ? entry.hashCode() : 0;
      }
   }

   @Override
   public final boolean isEmpty() {
      // Reads the size field directly instead of iterating.
      return ((RegularImmutableMap)this).size == 0;
   }

   @Override
   public final Set keySet() {
      KeySet keys = this.keySetView;
      if(keys == null) {
         RegularImmutableMap map = (RegularImmutableMap)this;
         Object[] table = map.table;
         int size = map.size;
         MapView keyList = new MapView(0, size, table);
         return this.keySetView = new KeySet(map, keyList);
      }

      return keys;
   }

   @Override
   @Deprecated
   @CheckForNull
   public final Object put(Object key, Object value) {
      throw new UnsupportedOperationException();
   }

   @Override
   @Deprecated
   public final void putAll(Map map) {
      throw new UnsupportedOperationException();
   }

   @Override
   @Deprecated
   @CheckForNull
   public final Object remove(@CheckForNull Object key) {
      throw new UnsupportedOperationException();
   }

   @Override
   public final String toString() {
      int size = ((RegularImmutableMap)this).size;
      if(size < 0) {
         String message = StringUtils.concat("size cannot be negative but was: ", size);
         throw new IllegalArgumentException(message);
      }

      // Reserves 8 characters per entry, capped at 2^30: size 10 gives 80. Long arithmetic keeps
      // size * 8 from overflowing int before the cap applies.
      int capacity = (int)Math.min(size * 8L, 1073741824L);
      StringBuilder builder = new StringBuilder(capacity);
      builder.append('{');
      // The separator goes only between entries, so an empty map prints {}.
      boolean first = true;

      // Going through entrySet() builds and caches the view if it does not exist yet.
      for(Map.Entry entry : (Iterable<Map.Entry>)(EntrySet)this.entrySet()) {
         if(!first) {
            builder.append(", ");
         }

         builder.append(entry.getKey());
         builder.append('=');
         builder.append(entry.getValue());
         first = false;
      }

      return builder.append('}').toString();
   }

   @Override
   public final Collection values() {
      MapView values = this.valuesView;
      if(values == null) {
         RegularImmutableMap map = (RegularImmutableMap)this;
         values = this.valuesView = new MapView(1, map.size, map.table);
      }

      return values;
   }

   @Override
   @CheckForNull
   public abstract Object get(@CheckForNull Object key);
}
