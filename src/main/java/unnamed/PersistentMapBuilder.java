/*
 * Map builder over a trie node. It creates eight NodeIterator objects and hands them, together
 * with the node, to MapBuilderBase; the node must be non-null or the check throws.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class PersistentMapBuilder<K, V> extends MapBuilderBase<K, V, Map.Entry<? extends K, ? extends V>> {

   public PersistentMapBuilder(TrieNodeBase<K, V> node) {
      Intrinsics.checkNotNullParameter(node, "node");
      NodeIteratorBase[] iterators = new NodeIteratorBase[8];

      for(int i = 0; i < 8; ++i) {
         iterators[i] = new NodeIterator<>();
      }

      super(node, iterators);
   }
}
