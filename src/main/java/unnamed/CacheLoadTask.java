/*
 * Runnable that serves one cache request for a key and a URL path. When CacheConfig.cacheState
 * equals 1 it calls cacheManager.load directly on the thread that runs it. Any other state wraps
 * the same listener, manager, path and key in a CacheFetchTask and hands that to
 * CacheManager.CacheExecutor.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CacheLoadTask implements Runnable {

    public final CacheManager cacheManager;
    public final String cacheKey;
    public final CacheManager.CacheCallback listener;
    public final String urlPath;

    public CacheLoadTask(CacheManager.CacheCallback cacheCallback, CacheManager cacheManager, String cacheKey, String urlPath) {
        this.cacheManager = cacheManager;
        this.cacheKey = cacheKey;
        this.listener = cacheCallback;
        this.urlPath = urlPath;
    }

    @Override
    public final void run() {
        CacheManager cacheManager = this.cacheManager;
        // These checks throw before any loading starts if the manager, key or path is null. The
        // listener is not checked and is passed on as it is.
        Intrinsics.checkNotNullParameter(cacheManager, "this$0");
        String cacheKey = this.cacheKey;
        Intrinsics.checkNotNullParameter(cacheKey, "$cacheKey");
        String urlPath = this.urlPath;
        Intrinsics.checkNotNullParameter(urlPath, "$urlPath");
        if (CacheConfig.cacheState == 1) {
            cacheManager.load(cacheKey, this.listener, urlPath);
        } else {
            // CacheFetchTask takes its arguments in a different order from this class: listener,
            // manager, urlPath, cacheKey.
            CacheFetchTask task = new CacheFetchTask(this.listener, cacheManager, urlPath, cacheKey);
            CacheManager.CacheExecutor.execute(task);
        }
    }
}
