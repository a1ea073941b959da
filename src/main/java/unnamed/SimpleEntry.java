/*
 * Read-only Map.Entry holding a fixed key and value, following the Map.Entry contract: equal to
 * any entry with equal key and value, hashed as key hash XOR value hash, and printed as key=value.
 * setValue always throws UnsupportedOperationException.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;

public class SimpleEntry<K, V> implements Map.Entry<K, V>, KMappedMarker {
   public final K key;
   public final V value;

   public SimpleEntry(K key, V value) {
      this.key = key;
      this.value = value;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      Map.Entry entry;
      if(other instanceof Map.Entry) {
         entry = (Map.Entry)other;
      } else {
         entry = null;
      }

      // The value side goes through getValue, which a subclass may override, so such an override
      // changes equality, hashing and toString together; null parts match only null.
      if(entry != null && Intrinsics.areEqual(entry.getKey(), this.key) && Intrinsics.areEqual(entry.getValue(), this.getValue())) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final K getKey() {
      return this.key;
   }

   @Override
   public V getValue() {
      return this.value;
   }

   @Override
   public final int hashCode() {
      int valueHash = 0;
      K entryKey = this.key;
      int keyHash;
      if(entryKey != null) {
         keyHash = entryKey.hashCode();
      } else {
         keyHash = 0;
      }

      V entryValue = this.getValue();
      if(entryValue != null) {
         valueHash = entryValue.hashCode();
      }

      // Null parts hash as 0, so null=null hashes to 0, and so does 7=7, since 7 XOR 7 is 0.
      return keyHash ^ valueHash;
   }

   @Override
   public V setValue(V newValue) {
      throw new UnsupportedOperationException("Operation is not supported for read-only collection");
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append(this.key);
      builder.append('=');
      builder.append(this.getValue());
      return builder.toString();
   }
}
