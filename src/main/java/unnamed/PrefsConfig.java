package unnamed;

import android.content.Context;

/**
 * Base of the app's preference stores (GlobalConfigStore, ChatPrefs...). Values live in a
 * PrefsDataStore named by getStorageName(); stores named after the user follow the logged-in
 * user once reload() is called.
 */
public abstract class PrefsConfig {
    public final Context context;
    public PrefsDataStore store;

    public PrefsConfig(Context context) {
        this.context = context;
        // getStorageName is a virtual call made from the constructor, so a subclass override runs
        // before that subclass's own fields are assigned.
        this.store = new PrefsDataStore(getStorageName(), context);
    }

    public String getStorageName() {
        return "ysl_" + getUserIdText();
    }

    /**
     * Subclasses override this to put a user id into the store name, which gives each user a
     * separate store.
     */
    public String getUserIdText() {
        return "";
    }

    public synchronized void reload() {
        String name = getStorageName();
        // The store is replaced only when the computed name differs, and the old one is cancelled
        // first. Only reload is synchronized; the reads and writes are not.
        if (!name.equals(store.getSpFileName())) {
            store.cancel();
            store = new PrefsDataStore(name, context);
        }
    }

    public String getString(String key, String defaultValue) {
        // A null default is read as "", and an empty result is then turned back into null. So with
        // a null default, a missing key and a stored "" both return null.
        String value = store.readStringData(key, defaultValue == null ? "" : defaultValue);
        return defaultValue == null && value.isEmpty() ? null : value;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return store.readBooleanData(key, defaultValue);
    }

    /**
     * The arguments come in the order default, then key, the reverse of getString and getBoolean.
     */
    public int getInt(int defaultValue, String key) {
        return store.readIntData(key, defaultValue);
    }

    public void saveString(String key, String value) { putString(key, value); }

    public void putString(String key, String value) {
        // Null is stored as "", which getString with a null default maps back to null.
        store.setStringSync(key, value == null ? "" : value);
    }

    public void putBoolean(String key, boolean value) {
        store.setBooleanSync(key, value);
    }

    public void saveInt(int value, String key) { putInt(value, key); }

    public void putInt(int value, String key) {
        store.setIntSync(key, value);
    }

    /** Version B's argument order. */
    public void putInt(String key, int value) {
        putInt(value, key);
    }

    public void putLong(long value, String key) {
        store.saveSyncLongData(key, value);
    }
}
