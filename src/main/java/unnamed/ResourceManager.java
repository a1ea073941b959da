package unnamed;

import app.common.RcApplication;

/**
 * The program's texts in the language it is set to.
 */
public final class ResourceManager {
    public static ResourceManager instance;

    public static synchronized ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    public String getString(int id) {
        return RcApplication.getInstance().getResources().getString(id);
    }
}
