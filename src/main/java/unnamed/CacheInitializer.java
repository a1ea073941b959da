/*
 * Runnable that makes sure five named disk caches in the manager's cache map are open. For each
 * key it looks up the current DiskCache and, if it is absent or closed, opens one at a storage
 * path with a fixed byte limit and stores it under the same key. A failure to open one cache is
 * printed and does not stop the others.
 */
package unnamed;

import java.io.File;
import java.io.IOException;

import app.common.ReadTracker;

public final class CacheInitializer implements Runnable {
    public final CacheManager2 manager;

    public CacheInitializer(CacheManager2 manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void run() {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        CacheManager2 manager = this.manager;
        // Each cache is (re)opened when it is missing or has been closed
        DiskCache soundCache = (DiskCache) CacheManager2.getCaches(manager).get("cache_sound");
        // An open cache is kept as is, so running this again only replaces caches that are missing
        // or closed.
        if (soundCache == null || soundCache.isClosed()) {
            try {
                // 104857600 bytes is 100 × 1024 × 1024, a 100 MiB limit.
                DiskCache opened = DiskCache.open(new File(StorageHelper.getSoundPath()), 104857600L);
                CacheManager2.getCaches(manager).put("cache_sound", opened);
            } catch (IOException e) {
                // On failure the key keeps its old value or stays absent, so a later run retries
                // the open.
                e.printStackTrace();
            }
        }
        DiskCache ktvSongCache = (DiskCache) CacheManager2.getCaches(manager).get("cache_ktv_song");
        if (ktvSongCache == null || ktvSongCache.isClosed()) {
            try {
                // 314572800 bytes is a 300 MiB limit.
                DiskCache opened = DiskCache.open(new File(StorageHelper.getKtvBgmPath()), 314572800L);
                CacheManager2.getCaches(manager).put("cache_ktv_song", opened);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        DiskCache svgaCache = (DiskCache) CacheManager2.getCaches(manager).get("cache_svga");
        if (svgaCache == null || svgaCache.isClosed()) {
            try {
                // 209715200 bytes is a 200 MiB limit, the same as the gift cache.
                DiskCache opened = DiskCache.open(new File(StorageHelper.getSvgaPath()), 209715200L);
                CacheManager2.getCaches(manager).put("cache_svga", opened);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        DiskCache giftCache = (DiskCache) CacheManager2.getCaches(manager).get("cache_gift");
        if (giftCache == null || giftCache.isClosed()) {
            try {
                DiskCache opened = DiskCache.open(new File(StorageHelper.getDrawGiftPath()), 209715200L);
                CacheManager2.getCaches(manager).put("cache_gift", opened);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The get and put for this cache must use the identical key string, trailing space
        // included, or every run would reopen it.
        DiskCache chatNineCache = (DiskCache) CacheManager2.getCaches(manager).get("cache_chat_nine ");
        if (chatNineCache == null || chatNineCache.isClosed()) {
            try {
                DiskCache opened = DiskCache.open(new File(StorageHelper.getChatBgPath()), 104857600L);
                CacheManager2.getCaches(manager).put("cache_chat_nine ", opened);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
