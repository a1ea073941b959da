/*
 * Caches one int result per minimum APK version reported by a signed-in client and asks the
 * IdLoader only on a cache miss. Signed-out clients get 0 without the cache being read or written.
 */
package unnamed;

import android.content.Context;
import android.util.SparseIntArray;

public final class SoundIdCache {
    public final SparseIntArray idCache;
    public final IdLoader loader;

    public SoundIdCache(IdLoader loader) {
        this.idCache = new SparseIntArray();
        Preconditions.checkNotNull(loader);
        this.loader = loader;
    }

    public final int getSoundId(Context context, ClientApi.ApiClient client) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(client);
        if (!client.isSignedIn()) {
            return 0;
        }
        int minApkVersion = client.getMinApkVersion();
        // -1 marks an absent key, so a stored -1 also counts as a miss and is loaded again on the
        // next call.
        int cached = this.idCache.get(minApkVersion, -1);
        if (cached == -1) {
            int result = -1;
            // A cached 0 for any higher version skips the loader; with 12 mapped to 0, version 10
            // resolves to 0 and is stored.
            for (int i = 0; i < this.idCache.size(); ++i) {
                int key = this.idCache.keyAt(i);
                if (key > minApkVersion && this.idCache.get(key) == 0) {
                    result = 0;
                    break;
                }
            }
            if (result == -1) {
                result = this.loader.load(context, minApkVersion);
            }

            this.idCache.put(minApkVersion, result);
            return result;
        }
        return cached;
    }
}
