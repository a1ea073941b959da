/*
 * Lazily creates one AppContextClient and caches it on a singleton. It prefers the application
 * context, so the client does not hold a short-lived Context such as an Activity.
 */
package unnamed;

import android.content.Context;

public final class SingletonHolder {

    public static final SingletonHolder INSTANCE = new SingletonHolder();
    public AppContextClient cachedInstance = null;

    public static AppContextClient getInstance(Context context) {
        Context context2;
        SingletonHolder singletonHolder = INSTANCE;
        AppContextClient instance;
        // Locking the holder makes creation happen once when several threads call at first use;
        // later calls return the cached client and ignore the context they pass.
        synchronized (singletonHolder) {
            if (singletonHolder.cachedInstance == null) {
                // Falls back to the given context when getApplicationContext returns null.
                if (context.getApplicationContext() != null) {
                    context2 = context.getApplicationContext();
                } else {
                    context2 = context;
                }
                singletonHolder.cachedInstance = new AppContextClient(context2);
            }
            instance = singletonHolder.cachedInstance;
        }
        return instance;
    }
}
