/*
 * Builds an iterator over a MapBuilder, handing the base class eight newly created KeyNodeIterator
 * buckets; it adds no behaviour of its own.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TrieNode<K, V> extends BuilderIterator<K, V, K>
{
    public TrieNode(MapBuilder<K, V> builder)
    {
        super(builder, createBuckets(builder));
    }

    private static <K, V> NodeIterator[] createBuckets(MapBuilder<K, V> builder)
    {
        Intrinsics.checkNotNullParameter(builder, "builder");
        NodeIterator[] buckets = new NodeIterator[8];
        for (int i = 0; i < 8; i++) buckets[i] = new KeyNodeIterator<>();
        return buckets;
    }
}
