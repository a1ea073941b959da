/*
 * Keeps one map, shared by the whole process, from each url to the listeners waiting on it. Each
 * register adds its listener and asks ResourceManager for the url. The first answer for a url
 * takes the whole waiting set out of the map and calls onLoaded on each listener in it.
 */
package anim;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Version B's registry of animation files being fetched: the listeners registered on a url hear once
 * (onLoaded) when ResourceManager has fetched it or failed.
 */
public final class AnimRegistry {
    private static final AnimRegistry INSTANCE = new AnimRegistry();
    public final ConcurrentHashMap<String, Set<Listener>> listeners = new ConcurrentHashMap<>();

    public interface Listener {
        void onReset();

        void onLoaded(boolean success, String url);

        void onNotify(String url);

        void onRelease();
    }

    public static AnimRegistry getInstance() {
        return INSTANCE;
    }

    public void register(String url, Listener listener) {
        listeners.computeIfAbsent(url, key -> ConcurrentHashMap.newKeySet()).add(listener);
        // A download is asked for on every register, even while one for the url is already under
        // way. A later answer for the same url finds no set (null) and notifies no one, unless new
        // listeners registered in between.
        ResourceManager.getInstance().download(url, (success, path) -> {
            Set<Listener> waiting = listeners.remove(url);
            if (waiting != null) {
                for (Listener each : waiting) {
                    each.onLoaded(success, url);
                }
            }
        });
    }

    /**
     * An emptied set stays in the map until the url's answer removes it.
     */
    public void unregister(String url, Listener listener) {
        Set<Listener> waiting = listeners.get(url);
        if (waiting != null) {
            waiting.remove(listener);
        }
    }
}
