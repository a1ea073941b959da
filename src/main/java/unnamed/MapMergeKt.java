/*
 * Map helpers over aw6 maps: one rejects any non-empty map, the other copies source entries into a
 * target.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class MapMergeKt {
   // Fails on the first entry of a non-empty map
   public static final void throwIfNotEmpty(Object mapObject, Object metadataObject) {
      aw6 map = (aw6) mapObject;
      zv6 metadata = (zv6) metadataObject;
      // An empty map returns normally; otherwise the first entry is read and throwing null raises
      // a NullPointerException.
      if (!map.isEmpty()) {
         Iterator iterator = map.entrySet().iterator();
         if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            entry.getKey();
            entry.getValue();
            throw null;
         }
      }
   }

   // Copies the target first when it is not mutable
   public static final aw6 merge(Object targetObject, Object sourceObject) {
      aw6 target = (aw6) targetObject;
      AbstractMap source = (aw6) sourceObject;
      // An empty source returns the target as passed, with no copy; otherwise putAll lets source
      // values replace target values under equal keys.
      if (!source.isEmpty()) {
         if (!target.a) {
            target = target.b();
         }

         target.e();
         if (!source.isEmpty()) {
            target.putAll(source);
         }
      }

      return target;
   }
}
