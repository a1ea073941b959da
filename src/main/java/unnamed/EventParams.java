/*
 * Wraps the array-backed SimpleArrayMap so it can be used through the java.util.Map interface.
 * Lookups, puts and removals stay in the superclass, while entrySet, keySet and values return
 * views built by a CollectionHelper that reads and writes this map through adapter callbacks. The
 * helper and each view are created on first request and then cached, so repeated calls return the
 * same live view objects.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class EventParams<K, V> extends SimpleArrayMap<K, V> implements Map<K, V> {

   CollectionHelper<K, V> mCollections;


   public EventParams() {
   }

   public EventParams(int capacity) {
      super(capacity);
   }

   public EventParams(SimpleArrayMap map) {
      super(map);
   }

   /**
    * Builds the helper once; its callbacks forward every view operation to this map, so changes
    * made through a view land directly in mArray and mSize.
    */
   private CollectionHelper<K, V> getCollection() {
      if(this.mCollections == null) {
         this.mCollections = new CollectionHelper<K, V>() {
            @Override
            public final void mapClear() {
               EventParams.this.clear();
            }
            @Override
            public final Object mapGetEntry(int index, int offset) {
               // Keys and values are interleaved in mArray: offset 0 reads the key and offset 1
               // the value, so entry index 2 with offset 1 reads mArray[5].
               return EventParams.this.mArray[(index << 1) + offset];
            }
            @Override
            public final Map<K, V> mapGetMap() {
               return EventParams.this;
            }
            @Override
            public final int mapGetSize() {
               return EventParams.this.mSize;
            }
            @Override
            public final int mapIndexOfKey(Object key) {
               return EventParams.this.indexOfKey(key);
            }
            @Override
            public final int mapIndexOfValue(Object value) {
               return EventParams.this.indexOfValue(value);
            }
            @Override
            public final void mapPut(K key, V value) {
               EventParams.this.put(key, value);
            }
            @Override
            public final void mapRemoveAt(int index) {
               EventParams.this.removeAt(index);
            }
            @Override
            public final V mapSetValue(int index, V value) {
               return (V)EventParams.this.setValueAt(index, value);
            }
         };
      }

      return this.mCollections;
   }

   /**
    * Treats the collection's elements as keys, not values; an empty collection returns true.
    */
   public boolean containsAll(Collection<?> collection) {
      for(Object key : collection) {
         if(!this.containsKey(key)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public Set<Map.Entry<K, V>> entrySet() {
      CollectionHelper<K, V> collections = this.getCollection();
      if(collections.entrySet == null) {
         collections.entrySet = collections.new EntrySetView();
      }

      return collections.entrySet;
   }

   @Override
   public Set<K> keySet() {
      CollectionHelper<K, V> collections = this.getCollection();
      if(collections.keySet == null) {
         collections.keySet = collections.new KeySetView();
      }

      return collections.keySet;
   }

   @Override
   public void putAll(Map<? extends K, ? extends V> map) {
      int size = this.mSize;
      // Grows once for the worst case of no shared keys, so the puts below need no repeated
      // growth; duplicate keys just overwrite.
      this.ensureCapacity(map.size() + size);

      for(Map.Entry<? extends K, ? extends V> entry : map.entrySet()) {
         this.put(entry.getKey(), entry.getValue());
      }

   }

   public boolean removeAll(Collection<?> collection) {
      return CollectionHelper.removeAllFrom(collection, this);
   }

   public boolean retainAll(Collection<?> collection) {
      return CollectionHelper.retainAllIn(collection, this);
   }

   @Override
   public Collection<V> values() {
      CollectionHelper<K, V> collections = this.getCollection();
      if(collections.values == null) {
         collections.values = collections.new ValuesView();
      }

      return collections.values;
   }
}
