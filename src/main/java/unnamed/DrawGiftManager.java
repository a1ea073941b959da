package unnamed;

/**
 * The android_draw_gift value of app.getConfig, kept as the server sends it; a value that does not come from
 * the saved copy is saved in the per-server settings store.
 */
public final class DrawGiftManager {
    public static final DrawGiftManager instance = new DrawGiftManager();

    public String value = "";

    public static DrawGiftManager getInstance() {
        return instance;
    }

    public synchronized void update(String value, boolean fromCache) {
        this.value = value;
        if (!fromCache) {
            Settings2.getInstance().putString("android_draw_gift", value);
        }
    }
}
