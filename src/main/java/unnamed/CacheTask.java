package unnamed;

/**
 * Clears every cache of the manager on a background thread, then posts event 208 (the settings
 * screen's "cache cleared" answer).
 */
public final class CacheTask implements Runnable {
    public final CacheManager2 manager;

    public CacheTask(CacheManager2 manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        EventBus.Event event = new EventBus.Event(208);
        try {
            for (Object cache : CacheManager2.getCaches(manager).values()) {
                ((DiskCache) cache).clear();
            }
            event.success = true;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        EventBus.getInstance().post(event);
    }
}
