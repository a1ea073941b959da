package unnamed;

/**
 * The Android_Face_svga value of app.getConfig, kept as the server sends it; a value that does not come from
 * the saved copy is saved in the per-server settings store.
 */
public final class FaceSvgaManager {
    public static final FaceSvgaManager instance = new FaceSvgaManager();

    public String value = "";

    public static FaceSvgaManager getInstance() {
        return instance;
    }

    public synchronized void update(String value, boolean fromCache) {
        this.value = value;
        if (!fromCache) {
            Settings2.getInstance().putString("Android_Face_svga", value);
        }
    }
}
