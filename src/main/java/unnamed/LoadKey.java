/*
 * Holds a paging load key and rejects a null key for every load type except REFRESH.
 */
package unnamed;

public final class LoadKey<K> {
    public final K key;

    public LoadKey(LoadType loadType, Object k) {
        this.key = (K) k;
        if (loadType == LoadType.REFRESH || k != null) {
        } else {
            throw new IllegalArgumentException("Key must be non-null for prepend/append");
        }
    }
}
